/*
 * Opens a filtered listing from the detail view. A tap builds an action of type 232 with the
 * parameter FilterType=3 and runs a new HomePageLoadTask with it on the view's activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.WeShopDetailPageView;

public final class ThirdFilterClickListener implements View.OnClickListener {
	private WeShopDetailPageView detailView;

	public ThirdFilterClickListener(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}

	@Override
	public final void onClick(View v) {
		ActionItem filterAction = new ActionItem();
		filterAction.actionType = 232;
		filterAction.actionParam = "FilterType=3";
		new HomePageLoadTask(WeShopDetailPageView.getActivity(this.detailView),
				filterAction, 1, null, null, null).execute();
	}
}
