/*
 * Shows a person detail load failure as a dialog with the exception message. Retry goes through
 * PersonDetailRetryListener, and a second button finishes the page.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.PersonDetailPageView;

final class PersonDetailErrorRunnable implements Runnable {
	final PersonDetailLoadRunnable outer;
	private Exception error;

	PersonDetailErrorRunnable(PersonDetailLoadRunnable loadRunnable, Exception error) {
		this.outer = loadRunnable;
		this.error = error;
	}

	@Override
	public final void run() {
		try {
			new AlertDialog.Builder(PersonDetailPageView.getContext(outer.view)).setIcon(R.drawable.icon)
					.setTitle(R.string.alert).setMessage(error.getMessage())
					.setPositiveButton(R.string.warning_retry_ok, new PersonDetailRetryListener(this))
					.setNegativeButton(R.string.roger, new PersonDetailErrorFinishListener(this)).show();
		} catch (Exception e) {
			// Any failure while building or showing the dialog is only printed, not rethrown.
			e.printStackTrace();
		}
	}
}
