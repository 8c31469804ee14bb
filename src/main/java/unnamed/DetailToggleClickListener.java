/*
 * Handles the detail page's expand or buy button. While the sku panel is folded, a click shows the
 * panel, turns the arrow and animates its height. Otherwise, after a login check, it launches the
 * buy action with the chosen sku and quantity appended.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.ralrotra.client3235644.view.WeShopDetailPageView;

public final class DetailToggleClickListener implements View.OnClickListener
{
    private WeShopDetailPageView detailView;

    public DetailToggleClickListener(WeShopDetailPageView detailView)
    {
        this.detailView = detailView;
    }

    @Override
    public final void onClick(View v)
    {
        if(WeShopDetailPageView.isFolded(detailView))
        {
            WeShopDetailPageView.getSkuPanel(detailView).setVisibility(View.VISIBLE);

            // setRotation exists from API 11 on, so older systems skip turning the arrow.
            if (Build.VERSION.SDK_INT >= 11)
                WeShopDetailPageView.getExpandArrow(detailView).setRotation(180);

            // The height task gets the panel's current height, taken as an absolute value, and 15
            // as its inputs.
            new HeightAnimationTask(detailView).execute(new Integer[]{
                    Integer.valueOf(Math.abs(WeShopDetailPageView.getSkuPanel(detailView).getHeight())),
                    Integer.valueOf(15)
            });
        }
        else
        {
            // If checkLogin returns false, nothing is launched.
            if(!AppUtils.checkLogin(WeShopDetailPageView.getActivity(detailView)))
                return;

            // For a sku id of 3 and a quantity of 2, the URL ends with "&SkuID=3&BuyCount=2".
            String url = WeShopDetailPageView.getBuyAction(detailView).actionParam +
                    "&SkuID=" + WeShopDetailPageView.getSkuId(detailView) +
                    "&BuyCount=" + WeShopDetailPageView.getQuantityPicker(detailView).getValue();

            ActionItem actionItem = new ActionItem();
            actionItem.actionType = 230;
            actionItem.actionParam = url;

            ActionLauncher.launch(WeShopDetailPageView.getActivity(detailView), actionItem, null);
        }
    }
}
