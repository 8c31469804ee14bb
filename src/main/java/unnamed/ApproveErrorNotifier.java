/*
 * Posted when the approval request throws. It only closes the progress dialog, so it shows no
 * message and leaves the approval count unchanged.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeShopCommentListView;

final class ApproveErrorNotifier implements Runnable {

    private ApproveCommentTask task;

    ApproveErrorNotifier(ApproveCommentTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        WeShopCommentListView.getProgressDialog(task.listener.adapter.view).dismiss();
    }
}
