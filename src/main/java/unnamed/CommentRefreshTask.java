package unnamed;

import cn.ralrotra.client3235644.view.WeShopCommentListView;

public final class CommentRefreshTask implements Runnable {
    private WeShopCommentListView view;
    public CommentRefreshTask(WeShopCommentListView view) {
        this.view = view;
    }

    @Override
    public final void run() {
    	try {
	        // Reloads page 1 with 20 comments. Only a page that reports success replaces the list,
	        // on the UI thread (CommentListUpdater). Exceptions are only printed.
	        CommentPage page = AlertHelper.loadCommentList(WeShopCommentListView.getActivity(view),
	                WeShopCommentListView.getListParams(view).actionParam, 1, 20);
	                
	        if (page.status.success) {
		        WeShopCommentListView.setCommentPage(view, page);
		        // the list pages on from page 1 again
		        WeShopCommentListView.setPageInfo(view, page.paging);
		        WeShopCommentListView.getListView(view).reachedEnd = page.paging.currentPage == page.paging.totalPages;
		        WeShopCommentListView.refreshList(view);
	        }
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }
}
