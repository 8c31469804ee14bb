package unnamed;

import android.app.Activity;

/** Opens on the UI thread the entry a page's script asked for. */
public final class JsOpenTask implements Runnable {
	private Activity activity;
	private ActionItem item;

	public JsOpenTask(Activity activity, ActionItem item) {
		this.activity = activity;
		this.item = item;
	}

	public final void run() {
		ActionLauncher.launch(activity, item, null);
	}
}
