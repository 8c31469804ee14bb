package unnamed;

import android.app.Activity;
import android.view.View;

/** An entry of a home's page: opens its action. */
public final class PageEntryClickListener implements View.OnClickListener {
	private Activity activity;
	private ActionItem item;

	public PageEntryClickListener(Activity activity, ActionItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		ActionLauncher.launch(this.activity, this.item, null);
	}
}
