/*
 * Holds the old and new password fields. On each click it starts a new thread running
 * ChangePasswordTask, which keeps the network request off the UI thread. The activity argument is
 * not stored.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client3235644.ChangePasswordActivity;

final class ChangePasswordClickListener implements View.OnClickListener {
	final ChangePasswordLayout owner;
	final EditText oldPasswordField;
	final EditText newPasswordField;

	ChangePasswordClickListener(ChangePasswordLayout layout, ChangePasswordActivity activity, EditText oldpwd, EditText newpwd) {
		this.owner = layout;
		this.oldPasswordField = oldpwd;
		this.newPasswordField = newpwd;
	}

	public final void onClick(View v) {
		new Thread(new ChangePasswordTask(this)).start();
	}
}
