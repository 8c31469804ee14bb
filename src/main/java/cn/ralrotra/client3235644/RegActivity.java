/*
 * Registers a user on a background thread. Each click starts a thread on this activity's own run
 * method. run reads both fields, asks the backend, stores the login on success, and posts either
 * the backend's message or a network error to handler as a toast.
 */
package cn.ralrotra.client3235644;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.net.URLEncoder;

import unnamed.AppConfig;
import unnamed.HttpClient;
import unnamed.JsonNode;
import unnamed.ResponseStatus;

/**
 * Registration in its plainest form: a user name and a password. A registered user is left logged
 * in, the login kept as a login keeps it.
 */
public class RegActivity extends BaseActivity implements View.OnClickListener, Runnable {
	/**
	 * Made with the activity, so its posts run on that thread; the toast needs this.
	 */
	private Handler handler = new Handler();
	private EditText usernameField;
	private EditText passwordField;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeaderTitle(getString(R.string.not_login_reg));
		contentLayout.removeAllViews();
		LayoutInflater.from(this).inflate(R.layout.reg, contentLayout);
		usernameField = (EditText) findViewById(R.id.reg_username);
		passwordField = (EditText) findViewById(R.id.reg_password);
		findViewById(R.id.reg_submit).setOnClickListener(this);
	}

	public void onClick(View v) {
		new Thread(this).start();
	}

	/** Off the UI thread: registers with the backend, then shows its answer. */
	public void run() {
		// Trimmed once, and the same value is sent and stored.
		String username = usernameField.getText().toString().trim();
		String message;
		try {
			// The one-argument URLEncoder.encode uses the platform's default charset for both
			// values.
			String url = AppConfig.getServerUrl(this, "") + "/passport/UserReg." + AppConfig.pageExtension + "?u=" + URLEncoder.encode(username) + "&p="
					+ URLEncoder.encode(passwordField.getText().toString().trim()) + AppConfig.getCommonParams(this);
			JsonNode answer = HttpClient.request(this, url, 0, false, true);
			// The status comes from the answer's StatusInfo field, and its message is shown both
			// on success and on refusal.
			ResponseStatus status = new ResponseStatus(answer.getField("StatusInfo"));
			message = status.message;
			if (status.success) {
				AppConfig.loginString = answer.getString("LoginStr");
				// Stores the login string and user name under "login" with an empty password;
				// commit writes at once, before finish.
				getSharedPreferences("login", MODE_PRIVATE).edit().putString("loginstr", AppConfig.loginString).putString("username", username)
						.putString("password", "").commit();
				// Tells the starting screen that registration worked. The toast is still posted
				// after finish.
				setResult(RESULT_OK);
				finish();
			}
		} catch (Exception e) {
			// Any exception while building the request, sending it or reading the answer shows the
			// network-unavailable text instead.
			message = getString(R.string.cAlertNetworkUnavailable);
		}
		final String shown = message;
		handler.post(new Runnable() {
			public void run() {
				Toast.makeText(RegActivity.this, shown, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
