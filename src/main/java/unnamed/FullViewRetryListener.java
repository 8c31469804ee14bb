/*
 * A RefreshCallback whose onRefresh calls CListFullView.refresh on its view, the same call
 * FullViewRefreshListener makes.
 */
package unnamed;

import cn.ralrotra.client3235644.view.CListFullView;

/**
 * 重试监听
 * 
 */
public final class FullViewRetryListener implements RefreshCallback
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
	public FullViewRetryListener(CListFullView view)
	{
		this.fullView = view;
	}

	@Override
	public final void onRefresh()
	{
		CListFullView.refresh(this.fullView);
	}
}
