/*
 * Handles clicks on the primary commodity button. It launches the page view's primary action info,
 * with the DetailPopulateTask's activity as the context.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.CommodityDetailPageView;

final class PrimaryActionListener implements View.OnClickListener {
    private DetailPopulateTask populateTask;

    PrimaryActionListener(DetailPopulateTask populateTask) {
        this.populateTask = populateTask;
    }

    public final void onClick(View view) {
        ActionLauncher.launch(this.populateTask.activity, CommodityDetailPageView.getPrimaryInfo(this.populateTask.pageView), null);
    }
}
