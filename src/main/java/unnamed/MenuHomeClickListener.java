package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3235644.main;

/**
 * Menu主页Listener
 * 
 */
final class MenuHomeClickListener implements View.OnClickListener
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
	MenuHomeClickListener(MenuBarAdapter adapter)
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
		// Closes the menu, then returns to the main activity. CLEAR_TOP with SINGLE_TOP reuses an
		// existing instance and drops the activities above it.
		this.adapter.menuBar.toggle();
		Intent intent = new Intent(this.adapter.activity, main.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		this.adapter.activity.startActivity(intent);
	}
}
