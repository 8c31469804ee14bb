/*
 * A RefreshCallback that forwards every onRefresh call to CListGridImgTxtView.refresh on the view
 * given to the constructor.
 */
package unnamed;

import cn.ralrotra.client3235644.view.CListGridImgTxtView;

/**
 * RefreshCallback
 * 
 */
public final class GridRefreshListener implements RefreshCallback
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
	public GridRefreshListener(CListGridImgTxtView view)
	{
		this.gridView = view;
	}

	@Override
	public final void onRefresh()
	{
		CListGridImgTxtView.refresh(this.gridView);
	}
}
