/*
 * Background job that reads both password fields and sends them to the server's password-edit
 * page. It posts a ChangePasswordResultTask carrying the server's message to the activity's
 * handler. On success it blanks the saved password in the login preferences and finishes the
 * activity. Any exception is posted as a ChangePasswordErrorTask instead.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

import cn.ralrotra.client3235644.ChangePasswordActivity;

import java.net.URLEncoder;

final class ChangePasswordTask implements Runnable {
	final ChangePasswordClickListener owner;

	ChangePasswordTask(ChangePasswordClickListener listener) {
		this.owner = listener;
	}

	public final void run() {
		try {
			String oldpwd = this.owner.oldPasswordField.getText().toString();
			String newpwd = this.owner.newPasswordField.getText().toString();
			ChangePasswordActivity activity = this.owner.owner.activity;
			// URLEncoder.encode without a charset uses the platform default encoding; the common
			// parameters follow the two password fields.
			String url = AppConfig.getServerUrl(activity, "") + "/passport/UserPswEdit." + AppConfig.pageExtension + "?OldPassWord=" + URLEncoder.encode(oldpwd) + "&NewPassWord=" + URLEncoder.encode(newpwd) + AppConfig.getCommonParams(activity);
			ApiResponse response = new ApiResponse(HttpClient.get(activity, url, 0, false, true));
			// The message is posted before success is checked, so it goes out for both outcomes.
			ChangePasswordActivity.getHandler(this.owner.owner.activity).post(new ChangePasswordResultTask(this, response.status.message));
			if (response.status.success) {
				SharedPreferences.Editor editor = this.owner.owner.activity.getSharedPreferences("login", Activity.MODE_PRIVATE).edit();
				editor.putString("password", "");
				editor.commit();
				this.owner.owner.activity.finish();
			}
		} catch (Exception e) {
			ChangePasswordActivity.getHandler(this.owner.owner.activity).post(new ChangePasswordErrorTask(this, e));
		}
	}
}
