package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.BaseMenuBar;

/**
 * Menu Action Listener
 * 
 */
final class MenuBarActionClickListener implements View.OnClickListener
{

	/**
	 * 父Adapter
	 */
	private MenuBarAdapter adapter;

	/**
	 * Construct
	 * 
	 * @param adapter MenuBarAdapter
	 */
	MenuBarActionClickListener(MenuBarAdapter adapter)
	{
		this.adapter = adapter;
	}

	/**
	 * Called when a view has been clicked.
	 * 
	 * @param v The view that was clicked.
	 */
	@Override
	public final void onClick(View v)
	{
		// Without a registered menu listener the click does nothing. The listener is fetched again
		// for the call itself.
		if (BaseMenuBar.getMenuListener(this.adapter.menuBar) != null)
		{
			BaseMenuBar.getMenuListener(this.adapter.menuBar).onMenuAction();
		}
	}
}
