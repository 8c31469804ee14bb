/*
 * Background job that sends the username and password to the server's login page and parses the
 * reply. On success it stores the returned login string in AppConfig and in the login preferences,
 * saves the username, blanks the saved password, and finishes with RESULT_OK. Failures and
 * exceptions are posted to the activity's handler as separate tasks.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

import cn.ralrotra.client3235644.LoginActivity;

import java.net.URLEncoder;

final class LoginTask implements Runnable {
	final LoginClickListener owner;
	private String username;
	private String password;

	LoginTask(LoginClickListener listener, String username, String password) {
		this.owner = listener;
		this.username = username;
		this.password = password;
	}

	public final void run() {
		try {
			LoginActivity activity = this.owner.owner.activity;
			String prefix = AppConfig.getServerUrl(activity, "");
			String url = prefix + "/passport/UserLogin." + AppConfig.pageExtension + "?u=" + URLEncoder.encode(this.username) + "&p=" + URLEncoder.encode(this.password) + AppConfig.getCommonParams(activity);
			LoginResponse response = new LoginResponse(HttpClient.request(activity, url, 0, false, true));
			// The success path needs no handler post; only the failure and error paths use it.
			if (response.status.success) {
				AppConfig.loginString = response.loginString;
				SharedPreferences.Editor editor = this.owner.owner.activity.getSharedPreferences("login", Activity.MODE_PRIVATE).edit();
				editor.putString("loginstr", response.loginString);
				editor.putString("username", this.username);
				editor.putString("password", "");
				editor.commit();
				this.owner.owner.activity.setResult(Activity.RESULT_OK);
				this.owner.owner.activity.finish();
			} else {
				LoginActivity.getHandler(this.owner.owner.activity).post(new LoginFailedTask(this, response));
			}
		} catch (Exception e) {
			LoginActivity.getHandler(this.owner.owner.activity).post(new LoginErrorTask(this, e));
		}
	}
}
