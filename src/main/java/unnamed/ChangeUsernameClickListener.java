/*
 * One object is both the button's click handler and the work it starts. onClick starts a thread on
 * this object. run builds the UserNameEdit call from the two fields and the common login
 * parameters. The message it ends with, either the server's or the network-unavailable string, is
 * posted to the activity's handler for the toast.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.ralrotra.client3235644.ChangeUsernameActivity;
import cn.ralrotra.client3235644.R;

import java.net.URLEncoder;

/**
 * Sends the new user name with the password to the backend off the UI thread and shows its answer;
 * on success the name is kept in the login preferences and the screen closes.
 */
final class ChangeUsernameClickListener implements View.OnClickListener, Runnable {
	private ChangeUsernameLayout owner;
	private EditText usernameField;
	private EditText passwordField;

	/**
	 * The activity argument is not kept; run reads the activity from the layout instead.
	 */
	ChangeUsernameClickListener(ChangeUsernameLayout layout, ChangeUsernameActivity activity, EditText username, EditText password) {
		this.owner = layout;
		this.usernameField = username;
		this.passwordField = password;
	}

	public final void onClick(View v) {
		new Thread(this).start();
	}

	public final void run() {
		final ChangeUsernameActivity activity = owner.activity;
		// The trimmed name is both sent and stored, while the password is sent untrimmed.
		String username = usernameField.getText().toString().trim();
		String message;
		try {
			String url = AppConfig.getServerUrl(activity, "") + "/passport/UserNameEdit." + AppConfig.pageExtension + "?NewUserName=" + URLEncoder.encode(username)
					+ "&PassWord=" + URLEncoder.encode(passwordField.getText().toString()) + AppConfig.getCommonParams(activity);
			ResponseStatus status = new ResponseStatus(HttpClient.request(activity, url, 0, false, true).getField("StatusInfo"));
			message = status.message;
			if (status.success) {
				// The preferences are written before finish, so the stored name is the one the
				// backend accepted.
				activity.getSharedPreferences("login", Activity.MODE_PRIVATE).edit().putString("username", username).commit();
				activity.finish();
			}
		} catch (Exception e) {
			// Any failure, including an answer that can't be read, shows the network message, and
			// the screen stays open.
			message = activity.getString(R.string.cAlertNetworkUnavailable);
		}
		// A final copy is needed for the anonymous runnable, because message is assigned in more
		// than one branch.
		final String shown = message;
		ChangeUsernameActivity.getHandler(activity).post(new Runnable() {
			public void run() {
				Toast.makeText(activity, shown, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
