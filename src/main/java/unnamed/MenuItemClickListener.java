package unnamed;

import android.view.View;

/** A menu entry of the backend's: closes the menu and opens the entry's action. */
final class MenuItemClickListener implements View.OnClickListener {
	private MenuBarAdapter adapter;
	private ActionItem item;

	MenuItemClickListener(MenuBarAdapter adapter, ActionItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		this.adapter.menuBar.toggle();
		ActionLauncher.launch(this.adapter.activity, this.item, null);
	}
}
