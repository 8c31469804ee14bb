package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client3235644.view.CommodityDetailPageView;

/**
 * Handles clicks on the status dialog's items. Indexes below actions.size() launch that action,
 * and the next index retries unless noRefresh is set.
 */
public final class DialogItemClickListener implements DialogInterface.OnClickListener {
    private CommodityDetailPageView pageView;
    private ResponseStatus data;
    private Context context;

    public DialogItemClickListener(CommodityDetailPageView pageView, ResponseStatus data, Context context) {
        this.pageView = pageView;
        this.data = data;
        this.context = context;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // For example, with 2 actions, items 0 and 1 launch actions, item 2 retries, and any later
        // item does nothing.
        if(which < this.data.actions.size()) {
            ActionLauncher.launch(this.context, (ActionItem)this.data.actions.get(which), null);
        } else if(which == this.data.actions.size() && !this.data.noRefresh) {
            (new Thread(CommodityDetailPageView.getRefreshTask(this.pageView))).start();
        }

    }
}
