/*
 * Background task that fetches the first page of friend dynamics, 20 per page, and stores the
 * returned page index and page count on the view. When the index equals the count, the list view
 * is flagged as having reached its end. The page is handed to ApplyDynamicsTask. An unsuccessful
 * status or any exception calls the view's failure handler with false.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeShopFriendDynamicView;

public final class LoadDynamicTask implements Runnable {

	final WeShopFriendDynamicView view;
	
	public LoadDynamicTask(WeShopFriendDynamicView view){
		this.view = view;
	}
	
	@Override
	public final void run() {
		try {
			DynamicPage page = CollectApi.getFriendDynamics(WeShopFriendDynamicView.getActivity(view), 1, 20);
			if (page.status.success) {
				WeShopFriendDynamicView.setCurrentPage(view, page.paging.pageIndex);
				WeShopFriendDynamicView.setPageCount(view, page.paging.pageCount);
				// Index 1 of count 1 sets the end flag; index 1 of count 3 clears it.
				if (WeShopFriendDynamicView.getCurrentPage(view) == WeShopFriendDynamicView.getPageCount(view)) {
					WeShopFriendDynamicView.getDynamicListView(view).reachedEnd = true;
				} else {
					WeShopFriendDynamicView.getDynamicListView(view).reachedEnd = false;
				}

				// Applied 2 seconds later on the handler. Failures are logged and offer the refresh again.
				WeShopFriendDynamicView.getHandler(view).postDelayed(new ApplyDynamicsTask(this, page), 2000);
				// Returning skips the failure call below, which is reached only on an unsuccessful
				// status or an exception.
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		WeShopFriendDynamicView.loadFailed(view, false);
	}
}
