package unnamed;

import android.content.DialogInterface;

/** Stays logged out: the login dialog just closes. */
final class LoginCancelListener implements DialogInterface.OnClickListener {
	LoginCancelListener(AccountClickListener parent) {
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
