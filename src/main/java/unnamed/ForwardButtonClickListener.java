package unnamed;

import android.view.View;

/** The toolbar's forward: the page gone back from, when there is one. */
final class ForwardButtonClickListener implements View.OnClickListener {
	private HtmlModeLoadTask task;

	ForwardButtonClickListener(HtmlModeLoadTask task) {
		this.task = task;
	}

	public final void onClick(View v) {
		if (task.owner.activity.webView.canGoForward()) {
			task.owner.activity.webView.goForward();
		}
	}
}
