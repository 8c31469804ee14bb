package unnamed;

import android.app.Activity;
import android.view.View;

/** A menu button: opens its screen's options menu. */
public final class OpenMenuClickListener implements View.OnClickListener {
	private Activity activity;

	public OpenMenuClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.openOptionsMenu();
	}
}
