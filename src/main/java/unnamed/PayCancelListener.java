package unnamed;

import android.content.DialogInterface;

/** Leaves the card payment's plugin uninstalled. */
final class PayCancelListener implements DialogInterface.OnClickListener {
	PayCancelListener(PayTask task) {
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
