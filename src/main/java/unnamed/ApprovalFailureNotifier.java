/*
 * Posted through the list view's handler when CommentApprovalCheckTask gets an unsuccessful
 * status; it passes that status message to WeShopCommentListView.showToast with the list view and
 * its activity.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeShopCommentListView;

final class ApprovalFailureNotifier implements Runnable {

    private CommentApprovalCheckTask task;

    private ResponseStatus result;

    ApprovalFailureNotifier(CommentApprovalCheckTask task, ResponseStatus result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        WeShopCommentListView.showToast(task.parent.adapter.view, task.parent.adapter.activity, result.message);
    }
}
