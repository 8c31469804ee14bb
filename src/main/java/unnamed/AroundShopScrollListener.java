/*
 * Watches the shop list scroll to put the search hint back while the user scrolls, and to start
 * loading the next page once the last row is visible.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.WeShopAroundView;

public final class AroundShopScrollListener implements ScrollListener {
	private WeShopAroundView aroundView;
	
	public AroundShopScrollListener(WeShopAroundView aroundView) {
		this.aroundView = aroundView;
	}

	@Override
	public void onScroll(int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		AlertHelper.logDebug("ZhuiDebug", "listener.getScrollState()" + WeShopAroundView.getScrollStateProvider(aroundView).getScrollState());
		if(WeShopAroundView.getScrollStateProvider(aroundView).getScrollState() > 0) {
			WeShopAroundView.getSearchInput(aroundView).setCursorVisible(false);
			
			if(WeShopAroundView.getSearchInput(aroundView).getText().toString().equals("")) {
				WeShopAroundView.getSearchInput(aroundView).setHint(R.string.search_input_hint);
				WeShopAroundView.getSearchHintView(aroundView).setVisibility(View.VISIBLE);
			}
		}
		
		// For example, 8 rows visible out of 20 with the first at 12 means the end shows;
		// remembering 12 stops repeated callbacks at the same spot from starting another load.
		if ((visibleItemCount < totalItemCount)
				&& ((firstVisibleItem + visibleItemCount) == totalItemCount)
				&& firstVisibleItem != WeShopAroundView.getLastLoadPosition(aroundView)) {
			WeShopAroundView.setLastLoadPosition(aroundView, firstVisibleItem);

			// The page is advanced before the thread starts, so the fetch asks for the next page.
			if (WeShopAroundView.getCurrentPage(aroundView) < WeShopAroundView.getTotalPages(aroundView)
					&& !WeShopAroundView.isLoading(aroundView)) {
				WeShopAroundView.setPendingLoad(aroundView, false);
				WeShopAroundView.incrementPage(aroundView);
				(new Thread(WeShopAroundView.getFetchTask(aroundView))).start();
			}
		}
	}
}
