/*
 * Click handler that switches the detail page view to tab index 0, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.WeShopDetailPageView;

public final class DefaultTabClickListener implements View.OnClickListener
{
    private WeShopDetailPageView detailView;

    public DefaultTabClickListener(WeShopDetailPageView detailView)
    {
        this.detailView = detailView;
    }

    @Override
    public final void onClick(View view)
    {
        detailView.setTab(0);
    }
}
