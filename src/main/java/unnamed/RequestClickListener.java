/*
 * Starts a ServiceTask on the detail view's activity with a new action of type 250 when tapped.
 * Any exception thrown while building or starting the task is printed, and the tap then has no
 * other effect.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.WeShopDetailPageView;

public final class RequestClickListener implements View.OnClickListener {
	private WeShopDetailPageView detailView;

	public RequestClickListener(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}

	@Override
	public final void onClick(View v) {
		try {
			ActionItem requestAction = new ActionItem();
			requestAction.actionType = 250;
			new ServiceTask(WeShopDetailPageView.getActivity(this.detailView),
					requestAction, 0, null, null, null)
					.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
