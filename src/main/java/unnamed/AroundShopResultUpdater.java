/*
 * Applies a stored shop search result to the screen. On success it copies the paging, attaches or
 * refreshes the shop adapter, sets the header title and clears the loading flag; on failure it
 * shows the status message as an error.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeShopAroundView;

public final class AroundShopResultUpdater implements Runnable {
	private WeShopAroundView aroundView;
	
	public AroundShopResultUpdater(WeShopAroundView aroundView) {
		this.aroundView = aroundView;
	}

	@Override
	public void run() {
		AlertHelper.logDebug("ZhuiDebug", "aroundShops.size()=" + WeShopAroundView.getShops(aroundView).size());
		
		if (WeShopAroundView.getSearchResult(aroundView).status.success) {
			if(WeShopAroundView.getSearchResult(aroundView).paging != null) {
				WeShopAroundView.setCurrentPage(aroundView, WeShopAroundView.getSearchResult(aroundView).paging.currentPage);
				WeShopAroundView.setTotalPages(aroundView, WeShopAroundView.getSearchResult(aroundView).paging.totalPages);
			}
			
			// The adapter is created once, over the view's shop list itself, so later pages only
			// need notifyDataSetChanged.
			if (WeShopAroundView.getShopAdapter(aroundView) == null) {
				WeShopAroundView.setShopAdapter(aroundView, new AroundShopAdapter(aroundView, WeShopAroundView.getActivity(aroundView),
						WeShopAroundView.getScrollStateProvider(aroundView), WeShopAroundView.getShops(aroundView), WeShopAroundView.getShopListView(aroundView)));
				WeShopAroundView.getShopListView(aroundView).setAdapter(WeShopAroundView.getShopAdapter(aroundView));
			} else {
				WeShopAroundView.getShopAdapter(aroundView).notifyDataSetChanged();
			}
			
			WeShopAroundView.getActivity(aroundView).setHeaderTitle(WeShopAroundView.getSearchResult(aroundView).title);
			
			// Only the success branch clears the loading flag; the error branch leaves it as it
			// was.
			WeShopAroundView.setLoading(aroundView, false);
		} else {
			WeShopAroundView.showSearchError(aroundView,
					WeShopAroundView.getActivity(aroundView), WeShopAroundView.getSearchResult(aroundView).status.message);
		}
	}
}
