/*
 * Runs on the UI thread, posted by CommentListLoader when a page fails or throws, and only
 * dismisses the progress dialog.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeShopCommentListView;

final class CommentListLoadFailureRunnable implements Runnable {
	private CommentListLoader loader;

	CommentListLoadFailureRunnable(CommentListLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		WeShopCommentListView.getProgressDialog(loader.commentListView).dismiss();			
	}
}
