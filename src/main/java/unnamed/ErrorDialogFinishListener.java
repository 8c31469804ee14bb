/*
 * Handles the exit button of the load error dialog by finishing the detail activity. It reaches
 * the page view through the LoadErrorDialogTask and the HtmlLoadTask that task holds.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3235644.view.CommodityDetailPageView;

final class ErrorDialogFinishListener implements DialogInterface.OnClickListener {
    private LoadErrorDialogTask errorDialogTask;

    ErrorDialogFinishListener(LoadErrorDialogTask errorDialogTask) {
        this.errorDialogTask = errorDialogTask;
    }

    public final void onClick(DialogInterface dialog, int which) {
        CommodityDetailPageView.getActivity(this.errorDialogTask.loadTask.pageView).finish();
    }
}
