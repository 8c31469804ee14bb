/*
 * Handles clicks on the image section's button. It launches the image action info that
 * DetailPopulateTask stored on the page view, using that task's activity as the context.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.CommodityDetailPageView;

final class ImageActionListener implements View.OnClickListener {
    private DetailPopulateTask populateTask;

    ImageActionListener(DetailPopulateTask populateTask) {
        this.populateTask = populateTask;
    }

    public final void onClick(View view) {
        ActionLauncher.launch(this.populateTask.activity, CommodityDetailPageView.getImageInfo(this.populateTask.pageView), null);
    }
}
