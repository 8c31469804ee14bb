/*
 * Requests the commodity detail for the page view's action item and hands the outcome to the UI
 * through the page view's handler. A successful response goes to setUI with the detail HTML and
 * dismisses the progress dialog. A failed status posts LoadResultPoster, and an exception posts
 * LoadErrorDialogTask, whose retry button starts the refresh task again.
 */
package unnamed;

import cn.ralrotra.client3235644.view.CommodityDetailPageView;

public final class HtmlLoadTask implements Runnable {
    final CommodityDetailPageView pageView;

    public HtmlLoadTask(CommodityDetailPageView pageView) {
        this.pageView = pageView;
    }

    public final void run() {
        // While the loading flag is set, any run does nothing; only the exception path below
        // clears it.
        if(!CommodityDetailPageView.isLoading(this.pageView)) {
            CommodityDetailPageView.setLoading(this.pageView, true);

            AlertHelper.logDebug("AppDebug", "StartLoadingHtml");

            try {
                CommodityDetailPageView.setData(this.pageView, AlertHelper.requestData(
                    CommodityDetailPageView.getActivity(this.pageView),
                    CommodityDetailPageView.getActionItem(this.pageView).url,
                    CommodityDetailPageView.getActionItem(this.pageView).actionId,
                    "", CommodityDetailPageView.getActionItem(this.pageView).navId,
                    1, 0, "", "", 200,
                    CommodityDetailPageView.getActionItem(this.pageView), true));
                AlertHelper.logDebug("AppDebug", "EndLoadingHtml");
                if(!CommodityDetailPageView.getData(this.pageView).status.success) {
                    ResponseStatus status = CommodityDetailPageView.getData(this.pageView).status;
                    CommodityDetailPageView.getHandler(this.pageView).post(new LoadResultPoster(this, status));
                } else {
                    this.pageView.setUI(CommodityDetailPageView.getActivity(this.pageView),
                    CommodityDetailPageView.getData(this.pageView).commodity.detail);
                    CommodityDetailPageView.getProgressDialog(this.pageView).dismiss();
                }
            } catch (Exception e) {
                // The flag is cleared before the dialog is posted, so a run started by the retry
                // button can load again.
                CommodityDetailPageView.setLoading(this.pageView, false);
                CommodityDetailPageView.getProgressDialog(this.pageView).dismiss();
                CommodityDetailPageView.getHandler(this.pageView).post(new LoadErrorDialogTask(this, e));
            }

        }
    }
}
