package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.WeShopMessageHistroyListView;

/** The message bar's send button: sends what was typed off the UI thread. */
public final class MessageHistoryHolder implements View.OnClickListener {
	final WeShopMessageHistroyListView view;

	public MessageHistoryHolder(WeShopMessageHistroyListView view) {
		this.view = view;
	}

	public final void onClick(View v) {
		new Thread(new SendMessageTask(this)).start();
	}
}
