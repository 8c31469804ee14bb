/*
 * Handles the retry button of the person detail error dialog. It starts the load runnable on a new
 * thread, then shows the progress dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3235644.view.PersonDetailPageView;

final class PersonDetailRetryListener implements DialogInterface.OnClickListener {
	private PersonDetailErrorRunnable outer;

	PersonDetailRetryListener(PersonDetailErrorRunnable errorRunnable) {
		this.outer = errorRunnable;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		new Thread(PersonDetailPageView.getLoadRunnable(outer.outer.view)).start();
		PersonDetailPageView.getProgressDialog(outer.outer.view).show();
	}
}
