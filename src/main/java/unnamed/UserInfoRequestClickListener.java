/*
 * Handles a click by storing action type 241 on the user info view and passing a new ActionItem of
 * that type, with no parameter, to ActionLauncher with the view's activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.WeShopUserInfoView;

public final class UserInfoRequestClickListener implements
		View.OnClickListener {

	private WeShopUserInfoView view;

	public UserInfoRequestClickListener(WeShopUserInfoView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		final ActionItem item = new ActionItem();
		item.actionType = 241;
		WeShopUserInfoView.setActionType(view, 241);
		ActionLauncher.launch(WeShopUserInfoView.getActivity(view), item, null);
	}

}
