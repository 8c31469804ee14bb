/*
 * Background task that fetches 20 friend dynamics for the page number stored as the view's current
 * page. It updates the page index, the page count and the end flag as LoadDynamicTask does, and
 * filters the items before AppendDynamicsTask adds them. An unsuccessful status or any exception
 * calls the view's failure handler with true.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeShopFriendDynamicView;

public final class LoadMoreDynamicTask implements Runnable {

	final WeShopFriendDynamicView view;
	
	public LoadMoreDynamicTask(WeShopFriendDynamicView view){
		this.view = view;
	}
	
	@Override
	public final void run() {
		try {
			DynamicPage page = CollectApi.getFriendDynamics(WeShopFriendDynamicView.getActivity(view), WeShopFriendDynamicView.getCurrentPage(view), 20);
			if(page.status.success){
				WeShopFriendDynamicView.setCurrentPage(view, page.paging.pageIndex);
				WeShopFriendDynamicView.setPageCount(view, page.paging.pageCount);
				if (WeShopFriendDynamicView.getCurrentPage(view) == WeShopFriendDynamicView.getPageCount(view)) {
					WeShopFriendDynamicView.getDynamicListView(view).reachedEnd = true;
				} else {
					WeShopFriendDynamicView.getDynamicListView(view).reachedEnd = false;
				}
				
				// drop type 4 entries that have no content
				for(int i=0;i<page.items.size();i++)
				{
					if(((DynamicItem) page.items.get(i)).type == 4 && ((DynamicItem) page.items.get(i)).attachment.content == null)
					{
						page.items.remove(i);
						// After a removal the next item shifts into index i, so stepping back
						// rechecks it. Removing index 2 moves item 3 to index 2, which the loop
						// would otherwise skip.
						i--;
					}
				}
	
				// Appended 2 seconds later on the handler. Failures are logged, nothing is appended
				// and the same page is offered again.
				WeShopFriendDynamicView.getHandler(view).postDelayed(new AppendDynamicsTask(this, page), 2000);
				// Returning skips the failure call, so loadFailed runs only on an unsuccessful
				// status or an exception.
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The true argument marks this as a load-more failure, whereas the first-page load passes
		// false.
		WeShopFriendDynamicView.loadFailed(view, true);
	}
}
