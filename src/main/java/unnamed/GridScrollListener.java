package unnamed;

import android.widget.AbsListView;

import cn.ralrotra.client3235644.view.CListGridImgTxtView;

/**
 * OnScrollListener
 * 
 */
public final class GridScrollListener implements AbsListView.OnScrollListener
{
	/**
	 * GridView
	 */
	private CListGridImgTxtView gridView;

	/**
	 * Constructor
	 * 
	 * @param view CListGridImgTxtView
	 */
	public GridScrollListener(CListGridImgTxtView view)
	{
		this.gridView = view;
	}

	/**
	 * Callback method to be invoked while the list view or grid view is being scrolled. If the view is being scrolled,
	 * this method will be called before the next frame of the scroll is rendered. In particular, it will be called
	 * before any calls to {@link Adapter#getView(int, View, ViewGroup)}.
	 * 
	 * @param view
	 *            The view whose scroll state is being reported
	 * @param scrollState
	 *            The current scroll state. One of {@link #SCROLL_STATE_TOUCH_SCROLL} or
	 *            {@link #SCROLL_STATE_IDLE}.
	 */
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState)
	{
	}

	/**
	 * Callback method to be invoked when the list or grid has been scrolled. This will be called after the scroll has
	 * completed
	 * 
	 * @param view The view whose scroll state is being reported
	 * @param firstVisibleItem the first visible item in the list
	 * @param visibleItemCount the number of visible items
	 * @param totalItemCount the number of items in the list adaptor
	 */
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		// This uses the same bottom-reached test as the full view: more rows than fit, with the
		// last row visible. Example: 20 rows, 6 visible, first visible 14.
		if (visibleItemCount < totalItemCount && firstVisibleItem + visibleItemCount == totalItemCount)
		{
			if (firstVisibleItem != CListGridImgTxtView.getLastVisibleIndex(this.gridView))
			{
				if (CListGridImgTxtView.getCurrentPage(this.gridView) < CListGridImgTxtView.getPageCount(this.gridView))
				{
					if (!CListGridImgTxtView.isLoading(this.gridView))
					{
						// Unlike the full view, the index is recorded only when a load actually
						// starts. A blocked request is retried on the next scroll callback at the
						// same position.
						CListGridImgTxtView.setLastVisibleIndex(this.gridView, firstVisibleItem);
						CListGridImgTxtView.setRefresh(this.gridView, false);

						CListGridImgTxtView.nextPage(this.gridView);
						// The grid shows a progress dialog instead of a footer while the next page
						// loads on a new thread.
						CListGridImgTxtView.getProgressDialog(this.gridView).show();
						new Thread(CListGridImgTxtView.getLoadTask(this.gridView)).start();
					}
				}
			}
		}
	}
}
