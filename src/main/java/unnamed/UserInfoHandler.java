package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.UserInfoActivity;

/**
 * Asks the backend off the UI thread who is logged in, then shows it on the user info screen and
 * binds its account button: a user name when logged in, empty when not.
 */
public final class UserInfoHandler extends Handler implements Runnable {
	final UserInfoActivity activity;
	private LoadingDialog progressDialog;

	public UserInfoHandler(UserInfoActivity activity) {
		this.activity = activity;
		this.progressDialog = LoadingDialog.create(activity);
		this.progressDialog.show();
	}

	public final void run() {
		JsonNode user = null;
		try {
			user = HttpClient.request(activity, AppConfig.getServerUrl(activity, "") + "/passport/UserInfo." + AppConfig.pageExtension + "?"
					+ AppConfig.getCommonParams(activity), 0, true, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		obtainMessage(0, user).sendToTarget();
	}

	@Override
	public final void handleMessage(Message msg) {
		progressDialog.dismiss();
		JsonNode user = (JsonNode) msg.obj;
		if (user == null) {
			ActionLauncher.showAlert(activity, activity.getString(R.string.cAlertNetworkUnavailable), null);
			return;
		}
		// A refused call means no valid login: the account button then offers login or register.
		String username = new ResponseStatus(user.getField("StatusInfo")).success ? user.getString("UserName") : "";
		TextView info = (TextView) activity.findViewById(R.id.userinfo_text);
		info.setText(username.equals("") ? activity.getString(R.string.user_not_login)
				: activity.getString(R.string.userinfo_details, username, user.getString("NickName"), user.getString("Phone")));
		activity.findViewById(R.id.userinfo_account).setOnClickListener(new AccountClickListener(this, activity, username));
	}
}
