/*
 * Applies a successful approval on the handler's thread. It closes the progress dialog, raises the
 * comment's approvalCount by one, rewrites that row's count label and shows the status message as
 * a toast.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.WeShopCommentListView;

final class ApproveSuccessNotifier implements Runnable {

    private ApproveCommentTask task;

    private ResponseStatus result;

    ApproveSuccessNotifier(ApproveCommentTask task, ResponseStatus result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        WeShopCommentListView.getProgressDialog(task.listener.adapter.view).dismiss();
        task.listener.comment.approvalCount++;
        // The count is raised locally, not reloaded. For example, approvalCount 4 becomes 5, and
        // the label reads the comment_approve string, a space, then 5.
        task.listener.holder.approveCountView.setText(
        		task.listener.adapter.activity.getResources().getString(R.string.comment_approve)
                + " " + task.listener.comment.approvalCount);
        Toast.makeText(task.listener.adapter.view.getContext(), result.message, Toast.LENGTH_SHORT).show();
    }
}
