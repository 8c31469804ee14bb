/*
 * Carries a failed ResponseStatus from HtmlLoadTask to the page view's showErrorDialog when run on
 * the handler, with the page view's activity as the context.
 */
package unnamed;

import cn.ralrotra.client3235644.view.CommodityDetailPageView;

final class LoadResultPoster implements Runnable {
    private HtmlLoadTask loadTask;
    private ResponseStatus result;

    LoadResultPoster(HtmlLoadTask loadTask, ResponseStatus result) {
        this.loadTask = loadTask;
        this.result = result;
    }

    public final void run() {
        this.loadTask.pageView.showErrorDialog(CommodityDetailPageView.getActivity(this.loadTask.pageView), this.result);
    }
}
