/*
 * Inflates the login layout into itself and wires the login button to a LoginClickListener that
 * holds the username and password fields. It then sets the header to the login title.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3235644.LoginActivity;
import cn.ralrotra.client3235644.R;

public final class LoginLayout extends RelativeLayout {
	/**
	 * Package-visible so LoginTask can reach the activity through its listener's owner.
	 */
	final LoginActivity activity;

	public LoginLayout(LoginActivity activity, Context context) {
		super(context);
		this.activity = activity;
		LayoutInflater.from(context).inflate(R.layout.login, this);
		EditText username = (EditText)findViewById(R.id.et_username);
		EditText password = (EditText)findViewById(R.id.et_password);
		((TextView)findViewById(R.id.btn_login)).setOnClickListener(new LoginClickListener(this, activity, username, password));
		activity.setHeaderTitle(getResources().getString(R.string.Login), null);
	}
}
