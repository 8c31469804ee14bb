package unnamed;

import android.view.View;

/** The menu's follow entry: closes the menu and opens the friends' news. */
final class MenuFollowClickListener implements View.OnClickListener {
	private MenuBarAdapter adapter;

	MenuFollowClickListener(MenuBarAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		this.adapter.menuBar.toggle();
		ActionItem item = new ActionItem();
		item.actionType = ActionLauncher.FOLLOW;
		ActionLauncher.launch(this.adapter.activity, item, null);
	}
}
