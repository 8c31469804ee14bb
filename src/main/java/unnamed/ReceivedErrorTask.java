package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3235644.R;

/** On the UI thread: the inner page could not load, and why. */
final class ReceivedErrorTask implements Runnable {
	private InnerWebViewClient client;
	private String description;

	ReceivedErrorTask(InnerWebViewClient client, String description) {
		this.client = client;
		this.description = description;
	}

	public final void run() {
		Toast.makeText(client.webView.context, client.webView.context.getString(R.string.load_failed) + ": " + description, Toast.LENGTH_LONG).show();
	}
}
