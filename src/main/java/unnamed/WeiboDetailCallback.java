/*
 * Load callback that passes the response the detail view holds at call time to its activity's
 * refresh.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeiboDetailPageView;

public final class WeiboDetailCallback implements LoadCallback {

	private WeiboDetailPageView view;

	public WeiboDetailCallback(WeiboDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onLoad() {
		WeiboDetailPageView.getActivity(view).refresh(
				WeiboDetailPageView.getResponse(view));
	}

}
