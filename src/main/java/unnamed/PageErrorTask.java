package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3235644.R;

/** A web page of the content screen that did not load: why, with Retry (reloads the page) and Cancel. */
final class PageErrorTask implements Runnable {
	private ContentWebViewClient client;
	private String description;

	PageErrorTask(ContentWebViewClient client, String description) {
		this.client = client;
		this.description = description;
	}

	@Override
	public final void run() {
		new AlertDialog.Builder(client.view.context).setIcon(R.drawable.icon).setTitle(R.string.alert).setMessage(description)
				.setPositiveButton(R.string.warning_retry_ok, new ReloadClickListener(new ContentReloadCallback(client.view)))
				.setNegativeButton(R.string.cancel, null).show();
	}
}
