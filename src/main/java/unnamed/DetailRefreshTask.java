/*
 * Implements RefreshCallback for the commodity detail page. On refresh it passes the page view's
 * current data to the activity's onDataLoaded, the same call DetailPopulateTask ends with.
 */
package unnamed;

import cn.ralrotra.client3235644.view.CommodityDetailPageView;

public final class DetailRefreshTask implements RefreshCallback {
    private CommodityDetailPageView pageView;

    public DetailRefreshTask(CommodityDetailPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public final void onRefresh() {
        CommodityDetailPageView.getActivity(this.pageView).onDataLoaded(CommodityDetailPageView.getData(this.pageView));
    }
}
