package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3235644.view.CommodityDetailPageView;

/**
 * Shows a dialog with the exception message after a failed HTML load, offering retry or finish.
 */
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
                .setIcon(2130837672)
                .setTitle(2131165224)
                .setMessage(this.error.getMessage())
                .setPositiveButton(2131165223, new ErrorDialogRetryListener(this))
                .setNegativeButton(2131165225, new ErrorDialogFinishListener(this))
                .show();
        } catch (Exception e) {
            // If building or showing the dialog throws, the error is only logged and no retry is
            // offered.
            e.printStackTrace();
        }

    }
}
