/*
 * Runs on the UI thread after a comment was accepted. It hides the keyboard, empties and unfocuses
 * the input with its unfocused background, and puts the returned comment at the top of the list.
 */
package unnamed;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.WeShopCommentListView;

final class CommentSubmitSuccessRunnable implements Runnable {
	private CommentSubmitter submitter;
	private OrderResult result;

	CommentSubmitSuccessRunnable(CommentSubmitter submitter, OrderResult result) {
		this.submitter = submitter;
		this.result = result;
	}

	@Override
	public void run() {
		WeShopCommentListView.getInputMethodManager(submitter.commentListView).hideSoftInputFromWindow(WeShopCommentListView.getInputView(submitter.commentListView).getWindowToken(), 0);
		WeShopCommentListView.getInputView(submitter.commentListView).setText("");
		WeShopCommentListView.getInputView(submitter.commentListView).setBackgroundResource(R.drawable.shop_area_comment_input_unfocused);
		WeShopCommentListView.getInputView(submitter.commentListView).clearFocus();

		// Index 0 places the new comment first, ahead of the comments already loaded.
		WeShopCommentListView.getComments(submitter.commentListView).add(0, result.comment);
		WeShopCommentListView.getAdapter(submitter.commentListView).notifyDataSetChanged();
	}
}
