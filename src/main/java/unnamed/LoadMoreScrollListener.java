/*
 * Scroll listener for the message history list that starts another page load when the top row is
 * the first visible one. A load starts only while the current page is below the page count and no
 * load is running. Loading is marked before the thread starts, so scroll callbacks that arrive
 * meanwhile don't start a second one.
 */
package unnamed;

import android.widget.AbsListView;

import cn.ralrotra.client3235644.view.WeShopMessageHistroyListView;

public final class LoadMoreScrollListener implements AbsListView.OnScrollListener {

	private WeShopMessageHistroyListView view;
	
	public LoadMoreScrollListener(WeShopMessageHistroyListView view) {
		this.view = view;
	}
	
	@Override
	public final void onScroll(AbsListView view, int first, int visible, int count) {
		if (WeShopMessageHistroyListView.getCurrentPage(this.view) < WeShopMessageHistroyListView.getPageCount(this.view)
				&& !WeShopMessageHistroyListView.isLoading(this.view)) {
			if (first == 0) {
				WeShopMessageHistroyListView.startLoading(this.view);
				new Thread(WeShopMessageHistroyListView.getLoadMoreTask(this.view))
						.start();
			}
		}
	}
	
	/**
	 * Only the scroll position drives loading, so state changes are ignored.
	 */
	@Override
	public final void onScrollStateChanged(AbsListView view, int state) {
			
	}
}
