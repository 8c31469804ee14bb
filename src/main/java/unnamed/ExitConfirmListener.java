/*
 * Dialog button handler that sets RESULT_OK on the activity reached through the back-button
 * listener's task, asks the application to exit, then ends the process.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client3235644.MyApplication;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
	private BackButtonClickListener owner;

	ExitConfirmListener(BackButtonClickListener listener) {
		this.owner = listener;
	}

	public final void onClick(DialogInterface dialog, int which) {
		this.owner.task.owner.activity.setResult(Activity.RESULT_OK);
		MyApplication.instance.exitApp();
		System.exit(0);
	}
}
