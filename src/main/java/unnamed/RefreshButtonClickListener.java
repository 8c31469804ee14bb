package unnamed;

import android.view.View;

/** The toolbar's refresh: loads the page again. */
final class RefreshButtonClickListener implements View.OnClickListener {
	private HtmlModeLoadTask task;

	RefreshButtonClickListener(HtmlModeLoadTask task) {
		this.task = task;
	}

	public final void onClick(View v) {
		task.owner.activity.webView.reload();
	}
}
