/*
 * A RefreshCallback that forwards every onRefresh call to CListFullView.refresh on the view it was
 * constructed with.
 */
package unnamed;

import cn.ralrotra.client3235644.view.CListFullView;

/**
 * 刷新监听
 * 
 */
public final class FullViewRefreshListener implements RefreshCallback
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
	public FullViewRefreshListener(CListFullView view)
	{
		this.fullView = view;
	}

	@Override
	public final void onRefresh()
	{
		CListFullView.refresh(this.fullView);
	}
}
