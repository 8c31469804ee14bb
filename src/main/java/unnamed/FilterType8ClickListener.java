/*
 * Handles a click by building an ActionItem with action type 232 and parameter FilterType=8,
 * storing 232 as the view's action type, then running a HomePageLoadTask with the view's activity,
 * the item and 1.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.WeShopUserInfoView;

public final class FilterType8ClickListener implements View.OnClickListener {

	private WeShopUserInfoView view;

	public FilterType8ClickListener(WeShopUserInfoView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		final ActionItem item = new ActionItem();
		item.actionType = 232;
		WeShopUserInfoView.setActionType(view, 232);
		item.actionParam = "FilterType=8";
		new HomePageLoadTask(WeShopUserInfoView.getActivity(view), item, 1, null,
				null, null).execute();
	}

}
