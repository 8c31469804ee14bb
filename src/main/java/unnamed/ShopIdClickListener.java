/*
 * Launches an ActionItem of type 200010 through ActionLauncher. Its title is the shop's name, and
 * its actionParam is &shopId= followed by the shop's shopId.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.WeShopDetailPageView;

public final class ShopIdClickListener implements View.OnClickListener {

    private WeShopDetailPageView pageView;

    public ShopIdClickListener(WeShopDetailPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public final void onClick(View v) {
        ActionItem loadItem = new ActionItem();
        loadItem.actionType = 200010;
        loadItem.title = WeShopDetailPageView.getDetailData(pageView).shop.name;
        loadItem.actionParam = "&shopId=" + WeShopDetailPageView.getDetailData(pageView).shop.shopId;
        ActionLauncher.launch(WeShopDetailPageView.getActivity(pageView), loadItem, null);
    }
}
