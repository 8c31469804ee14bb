/*
 * Runs the action item stored in the loaded detail data when tapped, passing it and the view's
 * activity to ActionLauncher.launch with a null third argument.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.WeShopDetailPageView;

public final class DetailActionClickListener implements
		View.OnClickListener {
	private WeShopDetailPageView detailView;

	public DetailActionClickListener(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}

	@Override
	public final void onClick(View v) {
		ActionLauncher.launch(
				WeShopDetailPageView.getActivity(this.detailView),
				WeShopDetailPageView.getDetailData(this.detailView).actionItem, null);
	}
}
