/*
 * Posted by HtmlLoadRunnable to the view's handler. When run, it shows the failed ResponseStatus
 * through the owner's view, using that view's activity.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeiboDetailPageView;

final class HtmlResultPostRunnable implements Runnable {

	private HtmlLoadRunnable owner;
	private ResponseStatus result;

	HtmlResultPostRunnable(HtmlLoadRunnable owner, ResponseStatus result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public final void run() {
		owner.view.showResult(WeiboDetailPageView.getActivity(owner.view), result);
	}
}
