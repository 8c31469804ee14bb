/*
 * Handles the second button of the person detail load-error dialog by finishing the object
 * returned by getContext, reached through the error runnable's load runnable.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3235644.view.PersonDetailPageView;

final class PersonDetailErrorFinishListener implements DialogInterface.OnClickListener {
	private PersonDetailErrorRunnable outer;

	PersonDetailErrorFinishListener(PersonDetailErrorRunnable errorRunnable) {
		this.outer = errorRunnable;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		PersonDetailPageView.getContext(outer.outer.view).finish();
	}
}
