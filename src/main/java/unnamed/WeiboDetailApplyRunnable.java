/*
 * Used when a reply load returns a failed status. When run, it asks the detail page view to show
 * its error dialog for that status.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeiboDetailPageView;

final class WeiboDetailApplyRunnable implements Runnable {
	
	private WeiboDetailLoader loader;
	private ResponseStatus result;
	
	 WeiboDetailApplyRunnable(WeiboDetailLoader loader, ResponseStatus result) {
		this.loader = loader;
		this.result = result;
	 }

	public void run() {
		loader.detailPageView.showErrorDialog(WeiboDetailPageView.getActivity(loader.detailPageView), result);
	 }
}
