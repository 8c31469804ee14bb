package unnamed;

import cn.ralrotra.client3235644.view.WeShopAroundView;

public final class AroundShopFetchRunnable implements Runnable {
	private WeShopAroundView aroundView;
	
	public AroundShopFetchRunnable(WeShopAroundView aroundView) {
		this.aroundView = aroundView;
	}

	@Override
	public void run() {
		// Set first, so scroll events cannot start a second fetch while this one runs.
		WeShopAroundView.setLoading(aroundView, true);
		
		try {
			// District id 0 is sent when no district is chosen; each page holds 10 shops.
			if(WeShopAroundView.getSelectedDistrict(aroundView) != null) {
				String url = WeShopAroundView.getRequestParams(aroundView).url;
				WeShopAroundView.setSearchResult(aroundView,
						AlertHelper.loadShopList(WeShopAroundView.getActivity(aroundView),
								WeShopAroundView.getSelectedDistrict(aroundView).id, WeShopAroundView.getKeyword(aroundView), WeShopAroundView.getCurrentPage(aroundView), 10));
			} else {
				String url = WeShopAroundView.getRequestParams(aroundView).url;
				WeShopAroundView.setSearchResult(aroundView, AlertHelper.loadShopList(WeShopAroundView.getActivity(aroundView), 0, WeShopAroundView.getKeyword(aroundView), WeShopAroundView.getCurrentPage(aroundView), 10));
			}
			
			if(WeShopAroundView.getSearchResult(aroundView).status.success){
				WeShopAroundView.setCurrentPage(aroundView, WeShopAroundView.getSearchResult(aroundView).paging.currentPage);
				WeShopAroundView.setTotalPages(aroundView, WeShopAroundView.getSearchResult(aroundView).paging.totalPages);
				if (WeShopAroundView.getSearchResult(aroundView) != null && WeShopAroundView.getSearchResult(aroundView).shops.size() > 0) {
					// Results are appended; callers clear the list before restarting at page 1.
					for (int i = 0; i < WeShopAroundView.getSearchResult(aroundView).shops.size(); i++) {
						WeShopAroundView.getShops(aroundView).add(WeShopAroundView.getSearchResult(aroundView).shops.get(i));
					}
				} 
			}
			
			WeShopAroundView.onShopsLoaded(aroundView);
		} catch (Exception e) {
			// Exceptions are only logged, and onShopsLoaded is then not called.
			e.printStackTrace();
		}
	}
}
