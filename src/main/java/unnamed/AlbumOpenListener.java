/*
 * Opens AlbumActivity when the main commodity image is clicked. It passes the array from the page
 * view's getImages as the "piclist" extra and sets "isExtends" to true. It reaches the page view
 * and its activity through the DetailPopulateTask that attached it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3235644.AlbumActivity;
import cn.ralrotra.client3235644.view.CommodityDetailPageView;

final class AlbumOpenListener implements View.OnClickListener {
    private DetailPopulateTask populateTask;

    AlbumOpenListener(DetailPopulateTask populateTask) {
        this.populateTask = populateTask;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(CommodityDetailPageView.getActivity(this.populateTask.pageView), AlbumActivity.class);
        intent.putExtra("isExtends", true);
        intent.putExtra("piclist", CommodityDetailPageView.getImages(this.populateTask.pageView));
        CommodityDetailPageView.getActivity(this.populateTask.pageView).startActivity(intent);
    }
}
