package unnamed;

import android.os.Handler;
import android.view.View;

/** The image viewer's actions panel: a touch shows it for 3 s, the action button shows or hides it. */
public final class ViewerController implements Runnable {
	private View panel;
	private Handler handler = new Handler();

	public ViewerController(View panel) {
		this.panel = panel;
	}

	public final void show() {
		panel.setVisibility(View.VISIBLE);
		handler.removeCallbacks(this);
		handler.postDelayed(this, 3000);
	}

	public final void toggle() {
		if (panel.getVisibility() == View.VISIBLE) {
			run();
		} else {
			show();
		}
	}

	/** Hides the panel. */
	public final void run() {
		handler.removeCallbacks(this);
		panel.setVisibility(View.GONE);
	}
}
