/*
 * Inflates the change-password layout into itself and finds the old and new password fields. It
 * wires the submit button to a ChangePasswordClickListener that reads those fields when clicked,
 * and sets the activity's header title.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3235644.ChangePasswordActivity;
import cn.ralrotra.client3235644.R;

public final class ChangePasswordLayout extends RelativeLayout {
	/**
	 * Package-visible so ChangePasswordTask can reach the activity through the listener's owner
	 * field.
	 */
	final ChangePasswordActivity activity;

	public ChangePasswordLayout(ChangePasswordActivity activity, Context context) {
		super(context);
		this.activity = activity;
		LayoutInflater.from(context).inflate(R.layout.changepassword, this);
		EditText oldpwd = (EditText)findViewById(R.id.et_old_pwd);
		EditText newpwd = (EditText)findViewById(R.id.et_new_pwd);
		((TextView)findViewById(R.id.btn_change_pwd)).setOnClickListener(new ChangePasswordClickListener(this, activity, oldpwd, newpwd));
		activity.setHeaderTitle(getResources().getString(R.string.ChangePassword), null);
	}
}
