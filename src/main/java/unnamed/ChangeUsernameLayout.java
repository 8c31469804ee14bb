/*
 * Inflates the change-username layout and finds the new-username and password fields. It attaches
 * a ChangeUsernameClickListener that receives both fields along with this layout and the activity,
 * then sets the activity's header title.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3235644.ChangeUsernameActivity;
import cn.ralrotra.client3235644.R;

public final class ChangeUsernameLayout extends RelativeLayout {
	/**
	 * Package-visible, so classes in this package that hold the layout can reach its activity.
	 */
	final ChangeUsernameActivity activity;

	public ChangeUsernameLayout(ChangeUsernameActivity activity, Context context) {
		super(context);
		this.activity = activity;
		LayoutInflater.from(context).inflate(R.layout.changeusername, this);
		EditText usernameField = (EditText)findViewById(R.id.et_new_username);
		EditText passwordField = (EditText)findViewById(R.id.et_username_password);
		((TextView)findViewById(R.id.btn_trans_username)).setOnClickListener(new ChangeUsernameClickListener(this, activity, usernameField, passwordField));
		activity.setHeaderTitle(getResources().getString(R.string.ChangeUsername), null);
	}
}
