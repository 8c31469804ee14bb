/*
 * Handles an unsuccessful approval status on the handler's thread. It closes the progress dialog
 * opened by the click and shows the server's message as a short toast, without touching the
 * approval count.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3235644.view.WeShopCommentListView;

final class ApproveFailureNotifier implements Runnable {

    private ApproveCommentTask task;

    private ResponseStatus result;

    ApproveFailureNotifier(ApproveCommentTask task, ResponseStatus result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        WeShopCommentListView.getProgressDialog(task.listener.adapter.view).dismiss();
        Toast.makeText(task.listener.adapter.view.getContext(), result.message, Toast.LENGTH_SHORT).show();
    }
}
