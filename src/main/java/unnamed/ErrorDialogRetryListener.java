/*
 * Handles the retry button of the load error dialog. It shows the page view's progress dialog
 * again, then starts the runnable from getRefreshTask on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3235644.view.CommodityDetailPageView;

final class ErrorDialogRetryListener implements DialogInterface.OnClickListener {
    private LoadErrorDialogTask errorDialogTask;

    ErrorDialogRetryListener(LoadErrorDialogTask errorDialogTask) {
        this.errorDialogTask = errorDialogTask;
    }

    public final void onClick(DialogInterface dialog, int which) {
        CommodityDetailPageView.getProgressDialog(this.errorDialogTask.loadTask.pageView).show();
        (new Thread(CommodityDetailPageView.getRefreshTask(this.errorDialogTask.loadTask.pageView))).start();
    }
}
