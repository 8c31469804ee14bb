/*
 * Starts BaseActivity with an intent that carries the detail page's pictures under Pictures and a
 * new ActionItem of type 200002 under ActionItem. The detail page's activity launches it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.view.WeShopDetailPageView;

public final class PictureClickListener implements View.OnClickListener {

    private WeShopDetailPageView pageView;

    public PictureClickListener(WeShopDetailPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public final void onClick(View v) {

        Intent subIntent = new Intent(WeShopDetailPageView.getActivity(pageView), BaseActivity.class);
        subIntent.putExtra("Pictures", WeShopDetailPageView.getDetailData(pageView).pictures);

        // Only the type of this ActionItem is set; its other fields keep their defaults.
        ActionItem loadItem = new ActionItem();
        loadItem.actionType = 200002;
        subIntent.putExtra("ActionItem", loadItem);
		
		WeShopDetailPageView.getActivity(pageView).startActivity(subIntent);
    }
}
