/*
 * A LoadCallback that, on every onLoad, passes the grid view's current items to its adapter
 * through setItems, so the grid reflects what the view holds.
 */
package unnamed;

import cn.ralrotra.client3235644.view.CListGridImgTxtView;

/**
 * LoadCallback
 * 
 */
public final class GridLoadListener implements LoadCallback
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
	public GridLoadListener(CListGridImgTxtView view)
	{
		this.gridView = view;
	}

	@Override
	public final void onLoad()
	{
		CListGridImgTxtView.getAdapter(this.gridView).setItems(CListGridImgTxtView.getItems(this.gridView));
	}
}
