/*
 * Runs for an ApprovalCheckListener, the listener CommentListAdapter puts on the delete view. It
 * calls DataApi.deleteReply with the comment's id. It then posts FadeOutRemoverTask on success, or
 * ApprovalFailureNotifier with the status otherwise.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeShopCommentListView;

final class CommentApprovalCheckTask implements Runnable {

    final ApprovalCheckListener parent;

    CommentApprovalCheckTask(ApprovalCheckListener listener) {
        this.parent = listener;
    }

    @Override
    public final void run() {
        try {
            ResponseStatus status = DataApi.deleteReply(parent.adapter.activity, parent.comment.commentId);
            if (!status.success) {
                WeShopCommentListView.getHandler(parent.adapter.view).post(new ApprovalFailureNotifier(this, status));
            } else {
                WeShopCommentListView.getHandler(parent.adapter.view).post(new FadeOutRemoverTask(this));
            }
        } catch (Exception e) {
            // An exception is only printed and nothing is posted, so the row stays in the list.
            e.printStackTrace();
        }
    }
}
