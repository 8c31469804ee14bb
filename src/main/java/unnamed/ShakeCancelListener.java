package unnamed;

import android.content.DialogInterface;

/** Closes the shake's error dialog; the next shake tries again. */
final class ShakeCancelListener implements DialogInterface.OnClickListener {
	ShakeCancelListener(ShakeErrorTask errorTask) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
