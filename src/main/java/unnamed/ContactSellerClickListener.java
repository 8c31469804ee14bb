/*
 * Passes the detail data's shop contactAction to ActionLauncher only if AppUtils finds a network.
 * Otherwise the click is ignored without any feedback.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.WeShopDetailPageView;

public final class ContactSellerClickListener implements View.OnClickListener {

    private WeShopDetailPageView pageView;

    public ContactSellerClickListener(WeShopDetailPageView pageView) {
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
