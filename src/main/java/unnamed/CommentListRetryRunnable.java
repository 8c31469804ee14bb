/*
 * Has the same body as the refresh runnable: running it calls refreshComments on the comment list
 * view and does nothing else.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeShopCommentListView;

public final class CommentListRetryRunnable implements Runnable {
	private WeShopCommentListView commentListView;
	
	public CommentListRetryRunnable(WeShopCommentListView commentListView) {
		this.commentListView = commentListView;
	}

	@Override
	public void run() {
		WeShopCommentListView.refreshComments(commentListView);
	}
}
