package unnamed;


import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.WeShopCommentListView;

/**
 * Loads the first comment page, 20 per page, off the UI thread and posts UI work back through the
 * root view.
 */
public final class CommentListLoader implements Runnable {
	final WeShopCommentListView commentListView;
	/** The page loaded; its comments replace the list's on the UI thread. */
	CommentPage page;
	
	public CommentListLoader(WeShopCommentListView commentListView) {
		this.commentListView = commentListView;
	}

	@Override
	public void run() {
		try {			
			// All mode requests the base URL; otherwise "&self=1" is appended. The self-mode flag
			// records which URL was used.
			if(WeShopCommentListView.isAllMode(commentListView)) {
				WeShopCommentListView.getListParams(commentListView).actionParam = WeShopCommentListView.getBaseParams(commentListView);
				page = AlertHelper.loadCommentList(WeShopCommentListView.getActivity(commentListView), WeShopCommentListView.getListParams(commentListView).actionParam, 1, 20);
				WeShopCommentListView.setSelfMode(commentListView, false);
			} else {
				WeShopCommentListView.getListParams(commentListView).actionParam = WeShopCommentListView.getBaseParams(commentListView) + "&self=1";
				page = AlertHelper.loadCommentList(WeShopCommentListView.getActivity(commentListView), WeShopCommentListView.getListParams(commentListView).actionParam, 1, 20);
				WeShopCommentListView.setSelfMode(commentListView, true);
			}
			
			if(page.status.success) {
				WeShopCommentListView.setTotalPages(commentListView, page.paging.totalPages);
				WeShopCommentListView.setPageNumber(commentListView, page.paging.currentPage);
				
				// The end flag stops further paging; for example, page 1 of 1 sets it.
				if(WeShopCommentListView.getPageNumber(commentListView) == WeShopCommentListView.getTotalPages(commentListView)) {
					WeShopCommentListView.getListView(commentListView).reachedEnd = true;
				} else {
					WeShopCommentListView.getListView(commentListView).reachedEnd = false;
				}

				// An empty page keeps the previous items and restores the base URL instead of
				// clearing the list.
				if(page.comments.size() > 0){
					// The UI update, which replaces the list, is posted only once an adapter exists.
					if(WeShopCommentListView.getAdapter(commentListView) != null) {
						WeShopCommentListView.getRootView(commentListView).post(new CommentListLoadSuccessRunnable(this));
					}
				} else {
					WeShopCommentListView.getListParams(commentListView).actionParam = WeShopCommentListView.getBaseParams(commentListView);
					// This runs off the UI thread: the dialog closes and the toast shows through the view.
					WeShopCommentListView.getProgressDialog(commentListView).dismiss();
					WeShopCommentListView.showToast(commentListView, WeShopCommentListView.getActivity(commentListView),
							WeShopCommentListView.getActivity(commentListView).getResources().getString(R.string.toast_no_comments));
				}
			} else {
				// a failed page closes the dialog too
				WeShopCommentListView.getRootView(commentListView).post(new CommentListLoadFailureRunnable(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
			// On any exception the progress dialog is dismissed on the UI thread as well.
			WeShopCommentListView.getRootView(commentListView).post(new CommentListLoadFailureRunnable(this));
		}
	}
}
