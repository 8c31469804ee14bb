package unnamed;

import android.content.DialogInterface;

/** Keeps the login: the logout dialog just closes. */
final class LogoutCancelListener implements DialogInterface.OnClickListener {
	LogoutCancelListener(AccountClickListener parent) {
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
