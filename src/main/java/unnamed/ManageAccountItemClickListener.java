/*
 * Maps a tap on the account list to a screen. Positions 0 to 3 open change-username,
 * change-password, login and user-info in that order, which matches the label order in
 * ManageAccountLayout.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3235644.ChangePasswordActivity;
import cn.ralrotra.client3235644.ChangeUsernameActivity;
import cn.ralrotra.client3235644.LoginActivity;
import cn.ralrotra.client3235644.ManageAccountActivity;
import cn.ralrotra.client3235644.UserInfoActivity;

final class ManageAccountItemClickListener implements AdapterView.OnItemClickListener {
	private ManageAccountLayout owner;

	ManageAccountItemClickListener(ManageAccountLayout layout, ManageAccountActivity activity) {
		this.owner = layout;
	}

	public final void onItemClick(AdapterView adapterview, View view, int position, long id) {
		Intent intent = new Intent();
		// These positions must stay in step with the order of the label array set in
		// ManageAccountLayout.
		switch (position) {
			case 0: {
				intent.setClass(this.owner.activity, ChangeUsernameActivity.class);
			}
			break;
			case 1: {
				intent.setClass(this.owner.activity, ChangePasswordActivity.class);
			}
			break;
			case 2: {
				intent.setClass(this.owner.activity, LoginActivity.class);
			}
			break;
			case 3: {
				intent.setClass(this.owner.activity, UserInfoActivity.class);
			}
			break;
		}
		// Every destination receives the "isExtends" extra set to true.
		intent.putExtra("isExtends", true);
		this.owner.activity.startActivity(intent);
	}
}
