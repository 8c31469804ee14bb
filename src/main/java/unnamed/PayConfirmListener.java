package unnamed;

import android.content.DialogInterface;

/** The card payment's plugin is missing: installs it. */
final class PayConfirmListener implements DialogInterface.OnClickListener {
	private PayTask task;

	PayConfirmListener(PayTask task) {
		this.task = task;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		PayStatusChecker.install(task.activity);
	}
}
