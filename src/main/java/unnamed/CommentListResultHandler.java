package unnamed;

import android.content.Intent;

import cn.ralrotra.client3235644.view.WeShopCommentListView;

public final class CommentListResultHandler implements ActivityResultListener {
	private WeShopCommentListView commentListView;
	
	public CommentListResultHandler(WeShopCommentListView commentListView) {
		this.commentListView = commentListView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 222 reloads the comments; the request code and returned intent are
		// ignored.
		if(resultCode == 222) {
			WeShopCommentListView.refreshComments(commentListView);
		}
	}
}
