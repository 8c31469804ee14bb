/*
 * Handles clicks on the tertiary button, despite its name. It launches the page view's tertiary
 * action info, with the DetailPopulateTask's activity as the context.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.CommodityDetailPageView;

final class SecondaryActionListener implements View.OnClickListener {
    private DetailPopulateTask populateTask;

    SecondaryActionListener(DetailPopulateTask populateTask) {
        this.populateTask = populateTask;
    }

    public final void onClick(View view) {
        ActionLauncher.launch(this.populateTask.activity, CommodityDetailPageView.getTertiaryInfo(this.populateTask.pageView), null);
    }
}
