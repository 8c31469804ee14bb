/*
 * Runs on the UI thread after CommentListLoader got a non-empty page, replacing the view's
 * comments with that page and refreshing the list.
 */
package unnamed;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.WeShopCommentListView;

final class CommentListLoadSuccessRunnable implements Runnable {
	private CommentListLoader loader;

	CommentListLoadSuccessRunnable(CommentListLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		WeShopCommentListView.getProgressDialog(loader.commentListView).dismiss();
		// Clearing and refilling keeps the same list object instead of assigning a new one.
		WeShopCommentListView.getComments(loader.commentListView).clear();
		WeShopCommentListView.getComments(loader.commentListView).addAll(loader.page.comments);
		
		// The mode icon shows one drawable in all-comments mode and another otherwise.
		if(!WeShopCommentListView.isAllMode(loader.commentListView)) {
			WeShopCommentListView.getModeIcon(loader.commentListView).setImageDrawable(WeShopCommentListView.getActivity(loader.commentListView).getResources().getDrawable(R.drawable.sl_xinxi_03));
		} else {
			WeShopCommentListView.getModeIcon(loader.commentListView).setImageDrawable(WeShopCommentListView.getActivity(loader.commentListView).getResources().getDrawable(R.drawable.sl_xinxi_05));
		}
		
		WeShopCommentListView.getAdapter(loader.commentListView).notifyDataSetChanged();
	}
}
