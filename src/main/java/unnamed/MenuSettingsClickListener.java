package unnamed;

import android.view.View;

/** The menu's settings entry: closes the menu and opens the options. */
final class MenuSettingsClickListener implements View.OnClickListener {
	private MenuBarAdapter adapter;

	MenuSettingsClickListener(MenuBarAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		this.adapter.menuBar.toggle();
		ActionItem item = new ActionItem();
		item.actionType = ActionLauncher.OPTIONS;
		ActionLauncher.launch(this.adapter.activity, item, null);
	}
}
