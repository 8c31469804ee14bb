/*
 * Launches an ActionItem of type 200009 whose actionParam is &hpUid= followed by the shop's
 * managerUid. The comment list uses the same form for an author's userId.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.WeShopDetailPageView;

public final class ProfileHpClickListener implements View.OnClickListener {

    private WeShopDetailPageView pageView;

    public ProfileHpClickListener(WeShopDetailPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public final void onClick(View v) {

        ActionItem loadItem = new ActionItem();
        loadItem.actionType = 200009;
        loadItem.actionParam = "&hpUid=" + WeShopDetailPageView.getDetailData(pageView).shop.managerUid;
        ActionLauncher.launch(WeShopDetailPageView.getActivity(pageView), loadItem, null);
    }
}
