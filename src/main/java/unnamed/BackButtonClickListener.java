package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3235644.R;

/** The toolbar's back: the page before, or, on the first page, asks to leave the app. */
final class BackButtonClickListener implements View.OnClickListener {
	final HtmlModeLoadTask task;

	BackButtonClickListener(HtmlModeLoadTask task) {
		this.task = task;
	}

	public final void onClick(View v) {
		if (task.owner.activity.webView.canGoBack()) {
			task.owner.activity.webView.goBack();
		} else {
			new AlertDialog.Builder(task.owner.activity).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.app_exit)
					.setMessage(R.string.not_back).setPositiveButton(R.string.confirm, new ExitConfirmListener(this))
					.setNegativeButton(R.string.cancel, null).show();
		}
	}
}
