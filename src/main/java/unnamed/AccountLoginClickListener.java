/*
 * Handles the login button of the not-logged-in dialog: opens LoginActivity with the isExtends
 * extra set to true, then finishes the owning activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client3235644.LoginActivity;

final class AccountLoginClickListener implements DialogInterface.OnClickListener {
	private AccountClickListener parent;

	AccountLoginClickListener(AccountClickListener accountClickListener) {
		parent = accountClickListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(parent.owner.activity, LoginActivity.class);
		intent.putExtra("isExtends", true);
		parent.owner.activity.startActivity(intent);
		parent.owner.activity.finish();
	}
}
