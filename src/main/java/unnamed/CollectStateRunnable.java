/*
 * Moves the detail page to the not-collected state: it toasts the uncollected message, switches
 * the label back to the collect text and clears the collected flag in the detail data.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.WeShopDetailPageView;

final class CollectStateRunnable implements Runnable {
	private PageHeaderLoader holder;
	private CollectResponse response;

	CollectStateRunnable(PageHeaderLoader holder,
			CollectResponse response) {
		this.holder = holder;
		this.response = response;
	}

	public final void run() {
		Toast.makeText(
				this.holder.view.getContext(),
				WeShopDetailPageView
						.getActivity(this.holder.view)
						.getResources()
						.getString(R.string.detail_uncollected),
				Toast.LENGTH_SHORT).show();
		WeShopDetailPageView.getCollectText(this.holder.view).setText(
				R.string.detail_collect);
		WeShopDetailPageView.getDetailData(this.holder.view).collectState.collected = false;
		// The stored collect action is replaced only when the reply carries one; otherwise
		// FavoriteRequestRunnable keeps reusing the earlier action.
		if (this.response.collectAction != null)
			WeShopDetailPageView.getDetailData(this.holder.view).collectState.collectAction = this.response.collectAction;
	}
}
