/*
 * Starts loading the next page when a CListFullView's list has been scrolled to its last row. It
 * keeps no state of its own: the last-seen index, the page counters and the loading flag all live
 * on the view.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.CListFullView;

/**
 * 拖拽加载监听
 * 
 */
public final class FullViewScrollListener implements ScrollListener
{
	/**
	 * FullView
	 */
	private CListFullView fullView;

	/**
	 * Constructor
	 * 
	 * @param view CListFullView
	 */
	public FullViewScrollListener(CListFullView view)
	{
		this.fullView = view;
	}

	/**
	 * 滚动监听回调接口<br>
	 * ListView滚动至底部时，加载更多数据
	 * 
	 * @param firstVisibleItem int
	 * @param visibleItemCount int
	 * @param totalItemCount int
	 */
	@Override
	public final void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		// This is true only when the list has more rows than fit on screen and the last row is
		// visible; e.g. first 7 plus 3 visible equals a total of 10.
		if (visibleItemCount < totalItemCount && firstVisibleItem + visibleItemCount == totalItemCount)
		{
			if (firstVisibleItem != CListFullView.getLastVisibleIndex(this.fullView))
			{
				// The index is stored before the page and loading checks. Reaching the bottom
				// again at the same position, even while a load is still running, therefore does
				// nothing until the position changes.
				CListFullView.setLastVisibleIndex(this.fullView, firstVisibleItem);

				if (CListFullView.getCurrentPage(this.fullView) < CListFullView.getPageCount(this.fullView))
				{
					if (!CListFullView.isLoading(this.fullView))
					{
						// Clearing refresh makes FullViewUpdateTask append the new page instead of
						// emptying the stored entries.
						CListFullView.setRefresh(this.fullView, false);

						CListFullView.nextPage(this.fullView);
						// The footer stays visible until FullViewUpdateTask hides it once the page
						// arrives.
						CListFullView.getFooterView(this.fullView).setVisibility(View.VISIBLE);
						new Thread(CListFullView.getLoadTask(this.fullView)).start();
					}
				}
			}
		}
	}
}
