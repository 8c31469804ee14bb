/*
 * Opens ShareActivity from the commodity detail page, passing the page view's action item, the
 * commodity title and its first image URL.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3235644.ShareActivity;
import cn.ralrotra.client3235644.view.CommodityDetailPageView;

final class ShareClickListener implements View.OnClickListener {
    private DetailPopulateTask populateTask;

    ShareClickListener(DetailPopulateTask populateTask) {
        this.populateTask = populateTask;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(CommodityDetailPageView.getActivity(this.populateTask.pageView), ShareActivity.class);
        intent.putExtra("ActionItem", CommodityDetailPageView.getActionItem(this.populateTask.pageView));
        intent.putExtra("Title", this.populateTask.data.commodity.title);
        // An empty images array sends an empty ImageURL instead of indexing past the end.
        intent.putExtra("ImageURL", this.populateTask.data.commodity.images.length > 0?this.populateTask.data.commodity.images[0]:"");
        CommodityDetailPageView.getActivity(this.populateTask.pageView).startActivity(intent);
    }
}
