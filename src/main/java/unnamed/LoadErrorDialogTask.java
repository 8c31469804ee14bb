/*
 * Shows the alert posted after HtmlLoadTask throws. The alert uses the exception message as its
 * text, a retry button handled by ErrorDialogRetryListener, and an exit button that finishes the
 * activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.CommodityDetailPageView;

final class LoadErrorDialogTask implements Runnable {
    final HtmlLoadTask loadTask;
    private Exception error;

    LoadErrorDialogTask(HtmlLoadTask loadTask, Exception error) {
        this.loadTask = loadTask;
        this.error = error;
    }

    public final void run() {
        try {
            (new AlertDialog.Builder(CommodityDetailPageView.getActivity(this.loadTask.pageView)))
                .setIcon(R.drawable.icon)
                .setTitle(R.string.alert)
                .setMessage(this.error.getMessage())
                .setPositiveButton(R.string.warning_retry_ok, new ErrorDialogRetryListener(this))
                .setNegativeButton(R.string.warning_exit, new ErrorDialogFinishListener(this))
                .show();
        } catch (Exception e) {
            // A failure to build or show the dialog is only printed, so this task never throws
            // back into the handler.
            e.printStackTrace();
        }

    }
}
