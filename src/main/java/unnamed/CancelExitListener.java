package unnamed;

import android.content.DialogInterface;

/** Stays in the page: the exit dialog just closes. */
final class CancelExitListener implements DialogInterface.OnClickListener {
	CancelExitListener(BackDragTouchListener parent) {
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
