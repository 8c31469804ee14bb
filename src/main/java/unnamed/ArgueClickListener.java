/*
 * On click, shows the activity's progress dialog and starts ArgueSubmitTask on a new thread, so
 * the network request stays off the UI thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.WeShopArgueActivity;

public final class ArgueClickListener implements View.OnClickListener {
	final WeShopArgueActivity activity;

	public ArgueClickListener(WeShopArgueActivity weShopArgueActivity) {
		activity = weShopArgueActivity;
	}

	@Override
	public final void onClick(View v) {
		WeShopArgueActivity.getProgressDialog(activity).show();
		new Thread(new ArgueSubmitTask(this)).start();
	}
}
