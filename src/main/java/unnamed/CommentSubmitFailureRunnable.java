/*
 * Runs on the UI thread when a comment submission came back unsuccessful, passing the result's
 * status message to showSubmitError.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeShopCommentListView;

final class CommentSubmitFailureRunnable implements Runnable {
	private CommentSubmitter submitter;
	private OrderResult result;

	CommentSubmitFailureRunnable(CommentSubmitter submitter, OrderResult result) {
		this.submitter = submitter;
		this.result = result;
	}

	@Override
	public void run() {
		WeShopCommentListView.showSubmitError(submitter.commentListView, WeShopCommentListView.getActivity(submitter.commentListView),
				result.status.message);
	}
}
