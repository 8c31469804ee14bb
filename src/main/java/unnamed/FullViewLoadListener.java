/*
 * A LoadCallback whose onLoad calls CListFullView.finishLoading on the view it was constructed
 * with.
 */
package unnamed;

import cn.ralrotra.client3235644.view.CListFullView;

/**
 * 加载监听
 * 
 */
public final class FullViewLoadListener implements LoadCallback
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
	public FullViewLoadListener(CListFullView view)
	{
		this.fullView = view;
	}

	@Override
	public final void onLoad()
	{
		CListFullView.finishLoading(this.fullView);
	}
}
