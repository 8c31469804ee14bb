/*
 * Handles clicks on the secondary block. It launches the page view's secondary action info, with
 * the DetailPopulateTask's activity as the context.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.CommodityDetailPageView;

final class TitleActionListener implements View.OnClickListener {
    private DetailPopulateTask populateTask;

    TitleActionListener(DetailPopulateTask populateTask) {
        this.populateTask = populateTask;
    }

    public final void onClick(View view) {
        ActionLauncher.launch(this.populateTask.activity, CommodityDetailPageView.getSecondaryInfo(this.populateTask.pageView), null);
    }
}
