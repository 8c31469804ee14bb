package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;

/**
 * A refresh or retry control (a title bar button, a dialog's button or a tap on a message): runs a
 * view's RefreshCallback or UpdateCallback, or starts its load task on a new thread.
 */
public final class ReloadClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
	private RefreshCallback refreshCallback;
	private UpdateCallback updateCallback;
	private Runnable task;

	public ReloadClickListener(RefreshCallback callback) {
		this.refreshCallback = callback;
	}

	public ReloadClickListener(UpdateCallback callback) {
		this.updateCallback = callback;
	}

	public ReloadClickListener(Runnable task) {
		this.task = task;
	}

	/** Shows title and, at the title bar's end, a Refresh button that runs listener. */
	public static void addTitleButton(BaseActivity activity, String title, ReloadClickListener listener) {
		Button button = new Button(activity);
		button.setText(R.string.menu_refresh);
		button.setOnClickListener(listener);
		activity.setHeaderTitle(title, button);
	}

	@Override
	public final void onClick(View view) {
		run();
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		run();
	}

	private void run() {
		if (refreshCallback != null) {
			refreshCallback.onRefresh();
		} else if (updateCallback != null) {
			updateCallback.onUpdate();
		} else {
			new Thread(task).start();
		}
	}
}
