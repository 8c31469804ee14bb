package unnamed;

import android.view.View;

/** The options' phone login row: opens the login by phone and code. */
final class SixthOptionClickListener implements View.OnClickListener {
	private OptionListAdapter adapter;

	SixthOptionClickListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View v) {
		ActionItem item = new ActionItem();
		item.actionType = ActionLauncher.PHONE_LOGIN;
		ActionLauncher.launch(adapter.activity, item, null);
	}
}
