/*
 * Loads the detail page HTML for a WeiboDetailPageView. It requests the HTML with the view's
 * parameters, stores the response on the view, and then either renders it or posts the failure
 * status to the view's handler. A loading flag on the view makes the run do nothing while it is
 * set.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeiboDetailPageView;

public final class HtmlLoadRunnable implements Runnable {

	final WeiboDetailPageView view;

	public HtmlLoadRunnable(WeiboDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		if (!WeiboDetailPageView.isLoading(view)) {
			WeiboDetailPageView.setLoading(view, true);
			AlertHelper.log("ZhuiDebug", "StartLoadingHtml");

			try {
				WeiboDetailPageView.setResponse(
						view,
						AlertHelper.requestHtml(
								WeiboDetailPageView.getActivity(view),
								WeiboDetailPageView.getParams(view).personId,
								WeiboDetailPageView.getParams(view).baseUrl, "",
								WeiboDetailPageView.getParams(view).request, 1, 0,
								"", "", 200, WeiboDetailPageView
										.getParams(view), true));
				AlertHelper.log("ZhuiDebug", "EndLoadingHtml");
				// A failed status goes to HtmlResultPostRunnable through the view's handler, so
				// showResult runs on the handler's thread.
				if (!WeiboDetailPageView.getResponse(view).status.success) {

					// 如果详情页面加载出错，则显示错误信息。
					final ResponseStatus result = WeiboDetailPageView
							.getResponse(view).status;
					WeiboDetailPageView.getHandler(view).post(
							new HtmlResultPostRunnable(this, result));
				} else {

					WeiboDetailPageView.renderHtml(
							view,
							WeiboDetailPageView.getActivity(view),
							WeiboDetailPageView.getResponse(view).data.html);

					// Clearing the flag after rendering lets a later run load again.
					WeiboDetailPageView.setLoading(view, false);
					WeiboDetailPageView.getProgressDialog(view).dismiss();

				}
			} catch (final Exception e) {
				e.printStackTrace();
				// Any exception, including one thrown by the request, clears the flag and
				// dismisses the dialog before ErrorAlertRunnable is posted to report it.
				WeiboDetailPageView.setLoading(view, false);
				WeiboDetailPageView.getProgressDialog(view).dismiss();
				WeiboDetailPageView.getHandler(view).post(
						new ErrorAlertRunnable(this, e));
			}
		}
	}

}
