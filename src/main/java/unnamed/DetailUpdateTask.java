/*
 * Implements UpdateCallback: each onUpdate call asks CommodityDetailPageView.refreshPage to redo
 * the page view for its own activity.
 */
package unnamed;

import cn.ralrotra.client3235644.view.CommodityDetailPageView;

public final class DetailUpdateTask implements UpdateCallback {
    private CommodityDetailPageView pageView;

    public DetailUpdateTask(CommodityDetailPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public final void onUpdate() {
        CommodityDetailPageView.refreshPage(this.pageView, CommodityDetailPageView.getActivity(this.pageView));
    }
}
