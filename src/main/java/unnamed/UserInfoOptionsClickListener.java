/*
 * Opens OptionListActivity for a result under request code 60234. The intent marks the launch as
 * extended and as coming from user info, and it carries the view's hide-account setting.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3235644.OptionListActivity;
import cn.ralrotra.client3235644.view.WeShopUserInfoView;

public final class UserInfoOptionsClickListener implements View.OnClickListener {

	private WeShopUserInfoView view;

	public UserInfoOptionsClickListener(WeShopUserInfoView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		final Intent intent = new Intent(WeShopUserInfoView.getActivity(view),
				OptionListActivity.class);
		intent.putExtra("isExtends", true);
		intent.putExtra("isFromUserInfo", true);

		// 保密微博帐号标志
		if (WeShopUserInfoView.getHideAccountValue(view).equals("1")) {
			intent.putExtra("HideAccount", true);
		} else
			if (WeShopUserInfoView.getHideAccountValue(view).equals("0")) {
			intent.putExtra("HideAccount", false);
		}

		WeShopUserInfoView.getActivity(view).startActivityForResult(intent,
				60234);
	}

}
