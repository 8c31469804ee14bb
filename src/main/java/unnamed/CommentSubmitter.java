/*
 * Submits the text in the comment input off the UI thread, taking the item and order ids from the
 * list's action parameters. It then posts a success or failure runnable to the root view with the
 * result.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeShopCommentListView;

public final class CommentSubmitter implements Runnable {
	final WeShopCommentListView commentListView;

	public CommentSubmitter(WeShopCommentListView commentListView) {
		this.commentListView = commentListView;
	}

	@Override
	public void run() {
		try {
			String[] args = WeShopCommentListView.getListParams(commentListView).actionParam.split("&");
			// The ids are the values of the second and third &-separated pairs; for example,
			// "a=1&b=42&c=7" gives item 42 and order 7, while fewer pairs or non-numeric values
			// throw.
			long itemId = Long.parseLong(args[1].split("=")[1]);
			long orderId = Long.parseLong(args[2].split("=")[1]);

			// Reset both ids unless the input still contains the last keyword
			if(WeShopCommentListView.getReplyText(commentListView) != null && WeShopCommentListView.getInputView(commentListView).getText().toString().indexOf(WeShopCommentListView.getReplyText(commentListView)) != -1){

			} else {
				WeShopCommentListView.setReplyUserId(commentListView, 0L);
				WeShopCommentListView.setReplyCommentId(commentListView, 0L);
			}

			OrderResult result = AlertHelper.submitComment(WeShopCommentListView.getActivity(commentListView), itemId, WeShopCommentListView.getInputView(commentListView).getText().toString(),
					WeShopCommentListView.getReplyUserId(commentListView), WeShopCommentListView.getReplyCommentId(commentListView), orderId,
					"", "");
			
			if(result.status.success) {
				WeShopCommentListView.getRootView(commentListView).post(new CommentSubmitSuccessRunnable(this, result));
			} else {
				WeShopCommentListView.getRootView(commentListView).post(new CommentSubmitFailureRunnable(this, result));
			}
		} catch (Exception e) {
			// Any exception is only printed; no runnable is posted, so the screen shows no
			// response to the attempt.
			e.printStackTrace();
		}
	}
}
