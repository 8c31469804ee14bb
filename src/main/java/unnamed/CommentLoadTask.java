package unnamed;

import cn.ralrotra.client3235644.view.WeShopCommentListView;

/**
 * Loads one page of 20 comments; every type (222, a page's comments, too) uses the comment-list call.
 */
public final class CommentLoadTask implements Runnable {

    final WeShopCommentListView view;

    public CommentLoadTask(WeShopCommentListView view) {
        this.view = view;
    }

    @Override
    public final void run() {

        // Loading is set before the request. A failed page sets it back to false.
        WeShopCommentListView.setLoading(view, true);
        
        try {
            WeShopCommentListView.setCommentPage(view, AlertHelper.loadCommentList(WeShopCommentListView.getActivity(view),
                    WeShopCommentListView.getListParams(view).actionParam, WeShopCommentListView.getPageNumber(view), 20));
            // If the status is not successful, reachedEnd is left unchanged, the same page is
            // asked for next time and the status message is shown.
            if (!WeShopCommentListView.getLoadResult(view).status.success) {
            	WeShopCommentListView.setPageNumber(view, WeShopCommentListView.getPageNumber(view) - 1);
            	WeShopCommentListView.setLoading(view, false);
            	WeShopCommentListView.getHandler(view).post(new CommentLoadSuccessTask(this));
            } else {
            	WeShopCommentListView.setPageInfo(view, WeShopCommentListView.getLoadResult(view).paging);
                
                // The loading flag comes from the response's paging rather than being cleared
                // here.
                WeShopCommentListView.setLoading(view, WeShopCommentListView.getLoadResult(view).paging.loading);
                
                // reachedEnd is true only when the page number equals the total page count, e.g.
                // page 3 of 3.
                if (WeShopCommentListView.getPageNumber(view) == WeShopCommentListView.getTotalPages(view)) {
		            WeShopCommentListView.getListView(view).reachedEnd = true;
	            } else {
		            WeShopCommentListView.getListView(view).reachedEnd = false;
	            }
	            
	            WeShopCommentListView.refreshList(view);
            }
        } catch (Exception e) {
        	// Any failure clears loading, asks for the same page next time and posts the
        	// exception message to the UI thread.
        	WeShopCommentListView.setPageNumber(view, WeShopCommentListView.getPageNumber(view) - 1);
        	WeShopCommentListView.setLoading(view, false);
        	WeShopCommentListView.getHandler(view).post(new CommentLoadErrorTask(this, e));
        }
    }
}
