/*
 * Launches an ActionItem of type 200009 whose parameter is &hpUid= and the shop's ownerUid. It
 * differs from ProfileHpClickListener only in using ownerUid instead of managerUid.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.WeShopDetailPageView;

public final class ProfileUidClickListener implements View.OnClickListener {

    private WeShopDetailPageView pageView;

    public ProfileUidClickListener(WeShopDetailPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public final void onClick(View v) {

        ActionItem loadItem = new ActionItem();
        loadItem.actionType = 200009;
        loadItem.actionParam = "&hpUid=" + WeShopDetailPageView.getDetailData(pageView).shop.ownerUid;
        ActionLauncher.launch(WeShopDetailPageView.getActivity(pageView), loadItem, null);
    }
}
