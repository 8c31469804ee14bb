/*
 * Posted by CommentLoadTask when a loaded page reports an unsuccessful status. It shows that
 * status message through WeShopCommentListView.showToast.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeShopCommentListView;

final class CommentLoadSuccessTask implements Runnable {

	private CommentLoadTask task;
	
	CommentLoadSuccessTask(CommentLoadTask task) {
		this.task = task;
	}
	
	@Override
	public final void run() {
		WeShopCommentListView.showToast(task.view, WeShopCommentListView.getActivity(task.view),
        			WeShopCommentListView.getLoadResult(task.view).status.message);
	}
}
