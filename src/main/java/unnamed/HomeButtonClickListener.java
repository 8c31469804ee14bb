/*
 * A click asks, in a dialog on the HTML mode activity, whether to leave the app. Confirm hands
 * this listener to ExitPromptListener, and Cancel only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3235644.R;

/** The home button: asks to leave the app. */
final class HomeButtonClickListener implements View.OnClickListener {
	final HtmlModeLoadTask task;

	HomeButtonClickListener(HtmlModeLoadTask task) {
		this.task = task;
	}

	public final void onClick(View v) {
		new AlertDialog.Builder(task.owner.activity).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.app_name)
				.setMessage(R.string.app_exit).setPositiveButton(R.string.confirm, new ExitPromptListener(this))
				.setNegativeButton(R.string.cancel, null).show();
	}
}
