/*
 * Refresh callback that reloads the detail page by calling reloadPage with the view and its
 * activity.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeiboDetailPageView;

public final class WeiboDetailReloadCallback implements RefreshCallback {

	private WeiboDetailPageView view;

	public WeiboDetailReloadCallback(WeiboDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onRefresh() {
		WeiboDetailPageView.reloadPage(view,
				WeiboDetailPageView.getActivity(view));
	}

}
