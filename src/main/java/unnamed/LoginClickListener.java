/*
 * On each click it trims the username and password and starts a LoginTask on a new thread only
 * when both are non-empty.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client3235644.LoginActivity;

final class LoginClickListener implements View.OnClickListener {
	final LoginLayout owner;
	private EditText usernameField;
	private EditText passwordField;

	LoginClickListener(LoginLayout layout, LoginActivity activity, EditText username, EditText password) {
		this.owner = layout;
		this.usernameField = username;
		this.passwordField = password;
	}

	public final void onClick(View v) {
		String username = this.usernameField.getText().toString().trim();
		String password = this.passwordField.getText().toString().trim();
		// After trim the values cannot be null, so the empty checks decide; for example "  " trims
		// to "" and the click does nothing.
		if (username != null && password != null && !username.equals("") && !password.equals("")) {
			new Thread(new LoginTask(this, username, password)).start();
		}
	}
}
