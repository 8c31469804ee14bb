/*
 * Shows a confirmation dialog when the account view is clicked, and picks its buttons by whether a
 * username is stored. With a non-empty username it offers logout or cancel. With an empty one it
 * offers login, register or cancel. Each button has its own dialog listener, which reaches the
 * activity through owner.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.UserInfoActivity;

final class AccountClickListener implements View.OnClickListener {
	final UserInfoHandler owner;

	private String username;

	AccountClickListener(UserInfoHandler owner, UserInfoActivity userInfoActivity, String username) {
		this.owner = owner;
		this.username = username;
	}

	@Override
	public final void onClick(View view) {
		// An empty string means no user is logged in; username must not be null, because equals is
		// called on it.
		if (!username.equals("")) {
			new AlertDialog.Builder(owner.activity).setIcon(R.drawable.paint64)
					.setTitle(R.string.sure_to_logout)
					.setMessage(R.string.sure_to_logout_info)
					.setPositiveButton(R.string.sure_to_logout_logout,
							new AccountLogoutConfirmListener(this))
					.setNegativeButton(R.string.sure_to_logout_cancel,
							new LogoutCancelListener(this)).show();
		} else {
			new AlertDialog.Builder(owner.activity).setIcon(R.drawable.paint64)
					.setTitle(R.string.sure_to_logout)
					.setMessage(owner.activity.getString(R.string.user_not_login))
					.setPositiveButton(R.string.not_login_lgoin,
							new AccountLoginClickListener(this))
					.setNeutralButton(R.string.not_login_reg,
							new RegisterClickListener(this))
					.setNegativeButton(R.string.not_login_cancel,
							new LoginCancelListener(this)).show();
		}

	}

}
