/*
 * Moves the detail page to the collected state after a successful collect reply. It toasts the
 * collected message, changes the label to the done text and sets the collected flag in the detail
 * data.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.WeShopDetailPageView;

final class FavoriteSuccessRunnable implements Runnable {

	private CollectResponse response;
	private FavoriteRequestRunnable request;

	FavoriteSuccessRunnable(FavoriteRequestRunnable request,
			CollectResponse response) {
		this.request = request;
		this.response = response;
	}

	@Override
	public final void run() {
		Toast.makeText(
				WeShopDetailPageView.getActivity(this.request.detailView),
				WeShopDetailPageView
						.getActivity(this.request.detailView)
						.getResources()
						.getString(R.string.detail_collected),
				Toast.LENGTH_SHORT).show();
		WeShopDetailPageView.getCollectText(this.request.detailView).setText(
				R.string.collect_done);
		WeShopDetailPageView.getDetailData(this.request.detailView).collectState.collected = true;
		// The uncollect action is overwritten only when the reply includes one, so an action
		// stored earlier survives a reply that lacks it.
		if (this.response.uncollectAction != null)
			WeShopDetailPageView.getDetailData(this.request.detailView).collectState.uncollectAction = this.response.uncollectAction;
	}
}
