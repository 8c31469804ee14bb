/*
 * Launches the shop's contactAction from the detail data through ActionLauncher, but only when the
 * activity has a network. Without one the tap does nothing and shows no message.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.WeShopDetailPageView;

public final class ContactSellerAltClickListener implements View.OnClickListener {

    private WeShopDetailPageView pageView;

    public ContactSellerAltClickListener(WeShopDetailPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public final void onClick(View v) {
    	if (AppUtils.isNetworkAvailable(WeShopDetailPageView.getActivity(pageView))) {
    		ActionLauncher.launch(WeShopDetailPageView.getActivity(pageView),
		            WeShopDetailPageView.getDetailData(pageView).shop.contactAction, null);
    	}
    }
}
