/*
 * Runs a HomePageLoadTask on the finish view's activity with an action of type 240, whose
 * parameter carries the user id given to the constructor.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.WeShopFinishView;

public final class ViewUserClickListener implements
		View.OnClickListener {

	private long userId;
	private WeShopFinishView finishView;

	public ViewUserClickListener(WeShopFinishView finishView, long userId) {
		this.finishView = finishView;
		this.userId = userId;
	}

	@Override
	public final void onClick(View v) {
		ActionItem viewUserAction = new ActionItem();
		viewUserAction.actionType = 240;
		// The parameter starts with "&"; for user id 42 it reads "&toUID=42".
		viewUserAction.actionParam = ("&toUID=" + this.userId);
		new HomePageLoadTask(WeShopFinishView.getActivity(this.finishView),
				viewUserAction, 0, null, null, null).execute();
	}
}
