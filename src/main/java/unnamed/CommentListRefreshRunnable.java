/*
 * Lets refreshComments on the comment list view be posted or scheduled as a Runnable; it adds no
 * logic of its own.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeShopCommentListView;

public final class CommentListRefreshRunnable implements Runnable {
	private WeShopCommentListView commentListView;
	
	public CommentListRefreshRunnable(WeShopCommentListView commentListView) {
		this.commentListView = commentListView;
	}

	@Override
	public void run() {
		WeShopCommentListView.refreshComments(commentListView);
	}
}
