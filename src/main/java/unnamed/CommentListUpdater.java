/*
 * Applies the page last stored on WeShopCommentListView to the shared comments list. On a refresh
 * it clears the list first, then appends the page's comments. Page 1 gets a new CommentListAdapter
 * set on the list view, while later pages only notify the existing adapter. It always ends by
 * clearing the loading flag.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeShopCommentListView;

import java.util.ArrayList;

public final class CommentListUpdater implements Runnable {

    private WeShopCommentListView view;

    public CommentListUpdater(WeShopCommentListView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        if (WeShopCommentListView.isRefresh(view)) {
            WeShopCommentListView.getComments(view).clear();
        }
        if (WeShopCommentListView.getLoadResult(view).comments.size() > 0) {
	        for (CommentItem comment: (ArrayList<CommentItem>) WeShopCommentListView.getLoadResult(view).comments) {
	            WeShopCommentListView.getComments(view).add(comment);
	        }
	        // For example, pages 2 and 3 append to the same list and only notify the adapter. Page
	        // 1 builds a new adapter around that same comments list.
	        if (WeShopCommentListView.getPageNumber(view) > 1) {
	        	WeShopCommentListView.getAdapter(view).notifyDataSetChanged();
	        } else {	
	        	WeShopCommentListView.setAdapter(view, new CommentListAdapter(view,
		                WeShopCommentListView.getActivity(view), WeShopCommentListView.getItemLauncher(view), WeShopCommentListView.getComments(view)));
		        
		        WeShopCommentListView.getListView(view).setAdapter(WeShopCommentListView.getAdapter(view));
	        }
        } else {
        	// the list may just have been cleared
        	WeShopCommentListView.getAdapter(view).notifyDataSetChanged();
        }
        
        WeShopCommentListView.setLoading(view, false);
    }
}
