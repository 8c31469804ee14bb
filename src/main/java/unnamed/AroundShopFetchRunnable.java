/*
 * Runs off the UI thread to load one page of ten shops for the selected district and keyword, and
 * appends them to the view's shop list. It snapshots district, keyword and page first and compares
 * them after the request. On a match it stores the result, adopts its paging and hands over to
 * onShopsLoaded.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeShopAroundView;

public final class AroundShopFetchRunnable implements Runnable {
	private WeShopAroundView aroundView;
	
	public AroundShopFetchRunnable(WeShopAroundView aroundView) {
		this.aroundView = aroundView;
	}

	@Override
	public void run() {
		// The loading flag stops the scroll listener from starting another page while this one is
		// in flight.
		WeShopAroundView.setLoading(aroundView, true);
		// What is asked for: a fetch that a new district, keyword or page has overtaken adds nothing.
		DistrictInfo district = WeShopAroundView.getSelectedDistrict(aroundView);
		String keyword = WeShopAroundView.getKeyword(aroundView);
		int page = WeShopAroundView.getCurrentPage(aroundView);
		ShopListResponse result;
		
		try {
			if(WeShopAroundView.getSelectedDistrict(aroundView) != null) {
				String url = WeShopAroundView.getRequestParams(aroundView).url;
				result = AlertHelper.loadShopList(WeShopAroundView.getActivity(aroundView),
								district.id, keyword, page, 10);
			} else {
				String url = WeShopAroundView.getRequestParams(aroundView).url;
				// With no district selected, the request passes 0 as the district id.
				result = AlertHelper.loadShopList(WeShopAroundView.getActivity(aroundView), 0, keyword, page, 10);
			}
			if (district != WeShopAroundView.getSelectedDistrict(aroundView) || !keyword.equals(WeShopAroundView.getKeyword(aroundView))
					|| page != WeShopAroundView.getCurrentPage(aroundView)) {
				return;
			}
			WeShopAroundView.setSearchResult(aroundView, result);
			
			if(WeShopAroundView.getSearchResult(aroundView).status.success){
				WeShopAroundView.setCurrentPage(aroundView, WeShopAroundView.getSearchResult(aroundView).paging.currentPage);
				WeShopAroundView.setTotalPages(aroundView, WeShopAroundView.getSearchResult(aroundView).paging.totalPages);
				if (WeShopAroundView.getSearchResult(aroundView) != null && WeShopAroundView.getSearchResult(aroundView).shops.size() > 0) {
					for (int i = 0; i < WeShopAroundView.getSearchResult(aroundView).shops.size(); i++) {
						WeShopAroundView.getShops(aroundView).add(WeShopAroundView.getSearchResult(aroundView).shops.get(i));
					}
				} 
			}
			
			WeShopAroundView.onShopsLoaded(aroundView);
		} catch (Exception e) {
			// Exceptions are only logged and onShopsLoaded is then not called; the failed page is
			// asked for again when the list's end shows.
			e.printStackTrace();
			// Rolls the page back to the one before the failed request and sets the last load
			// position to -1, so the scroll listener's position check passes again; for example, a
			// failed page 3 leaves page 2.
			WeShopAroundView.setCurrentPage(aroundView, page - 1);
			WeShopAroundView.setLastLoadPosition(aroundView, -1);
			WeShopAroundView.setLoading(aroundView, false);
		}
	}
}
