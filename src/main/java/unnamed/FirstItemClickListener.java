/*
 * Launches the action of the first LinkEntry in the detail data's links. The list must hold at
 * least one entry, or get(0) throws.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.WeShopDetailPageView;

public final class FirstItemClickListener implements View.OnClickListener {

    private WeShopDetailPageView pageView;

    public FirstItemClickListener(WeShopDetailPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public final void onClick(View v) {
        ActionLauncher.launch(WeShopDetailPageView.getActivity(pageView),
		        ((LinkEntry) WeShopDetailPageView.getDetailData(pageView).links.get(0)).action,
		        null);
    }
}
