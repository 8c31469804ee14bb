/*
 * Logs the user out once the dialog's confirm button is pressed. It clears the in-memory login
 * string and blanks the stored login string, username and password in the "login" preferences. It
 * then sets result code 1, resets TSID and haveSend in the app's default preferences through
 * FileChooser, and finishes the activity.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class AccountLogoutConfirmListener implements DialogInterface.OnClickListener {
	private AccountClickListener parent;

	AccountLogoutConfirmListener(AccountClickListener accountClickListener) {
		parent = accountClickListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		AppConfig.loginString = "";
		SharedPreferences prefLogin = parent.owner.activity.getSharedPreferences("login",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefLogin.edit();
		editor.putString("loginstr", "");
		editor.putString("username", "");
		editor.putString("password", "");
		// commit writes synchronously, so the blanked values are on disk before the activity
		// finishes.
		editor.commit();
		parent.owner.activity.setResult(1);
		SharedPreferences preference = parent.owner.activity.getBaseContext().getSharedPreferences(
				"cn.ralrotra.client3235644_preferences", Context.MODE_PRIVATE);
		FileChooser fc = new FileChooser(preference);
		fc.put("TSID", "");
		fc.put("haveSend", false);
		parent.owner.activity.finish();
	}
}
