/*
 * Sends a collect request using the action parameter stored in the detail data's collect state.
 * When the reply reports success, it posts FavoriteSuccessRunnable to the view's handler. An
 * unsuccessful reply does nothing, and an exception is only printed.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeShopDetailPageView;

public final class FavoriteRequestRunnable implements Runnable {
	final WeShopDetailPageView detailView;

	public FavoriteRequestRunnable(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}

	@Override
	public final void run() {
		try {
			CollectResponse response = CollectApi.fetch(
					WeShopDetailPageView.getActivity(detailView),
					WeShopDetailPageView.getDetailData(this.detailView).collectState.collectAction.actionParam);
			if (response.status.success) {
				WeShopDetailPageView.getHandler(this.detailView).post(
						new FavoriteSuccessRunnable(this, response));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
