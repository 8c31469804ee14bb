package unnamed;

import android.content.Intent;

import cn.ralrotra.client3235644.view.WeShopCommentListView;

public final class CommentListResultHandler implements ActivityResultListener {
	private WeShopCommentListView commentListView;
	
	public CommentListResultHandler(WeShopCommentListView commentListView) {
		this.commentListView = commentListView;
	}

	@Override
	public void onActivityResult(int resultCode, int requestCode, Intent data) {
		// Only request code 222 reloads the comments; the result code and returned intent are
		// ignored.
		if(requestCode == 222) {
			WeShopCommentListView.refreshComments(commentListView);
		}
	}
}
