/*
 * Tab click handler for the logistic view. It marks only the clicked action item as selected,
 * redraws the tabs from that list and then starts a thread that loads the tab's logistic data.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.WeShopLogisticView;

import java.util.List;

public final class LogisticTabClickListener implements View.OnClickListener
{
    final WeShopLogisticView view;
    private List items;
    final ActionItem clickedItem;

    public LogisticTabClickListener(WeShopLogisticView view, List actionItems, ActionItem actionItem)
    {
        this.view = view;
        items = actionItems;
        clickedItem = actionItem;
    }

    @Override
    public final void onClick(View view1)
    {
        for (int i = 0; i < items.size(); i++)
            ((ActionItem)items.get(i)).selected = false;

        clickedItem.selected = true;
        // The tabs are redrawn before the load starts, so the new selection shows at once.
        view.showTabs(items, WeShopLogisticView.getTabContainer(view));

        new Thread(new LogisticLoadRunnable(this)).start();
    }
}
