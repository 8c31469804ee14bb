/*
 * Opens a filtered listing from the finish view. A tap builds an action of type 232 with the
 * parameter FilterType=0 and runs a new HomePageLoadTask with it on the view's activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.WeShopFinishView;

public final class DefaultFilterClickListener implements
		View.OnClickListener {

	private WeShopFinishView finishView;

	public DefaultFilterClickListener(WeShopFinishView finishView) {
		this.finishView = finishView;
	}

	@Override
	public final void onClick(View v) {
		ActionItem filterAction = new ActionItem();
		filterAction.actionType = 232;
		filterAction.actionParam = "FilterType=0";
		new HomePageLoadTask(WeShopFinishView.getActivity(this.finishView),
				filterAction, 1, null, null, null).execute();
	}
}
