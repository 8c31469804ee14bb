/*
 * Posted by CommentLoadTask after a load throws. It shows the exception's message through
 * WeShopCommentListView.showToast with the list view and its activity.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeShopCommentListView;

final class CommentLoadErrorTask implements Runnable {
	
	private CommentLoadTask task;
	
	private Exception error;
	
	CommentLoadErrorTask(CommentLoadTask task, Exception error) {
		this.task = task;
		this.error = error;
	}
	
	@Override
	public final void run() {
		WeShopCommentListView.showToast(task.view, WeShopCommentListView.getActivity(task.view), error.getMessage());
	}
}
