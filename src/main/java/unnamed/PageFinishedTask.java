package unnamed;

/** On the UI thread, once the inner page is in: the screen's title becomes the page's. */
final class PageFinishedTask implements Runnable {
	private InnerWebViewClient client;

	PageFinishedTask(InnerWebViewClient client) {
		this.client = client;
	}

	public final void run() {
		if (client.webView.OrgTitle.length() > 0) {
			client.webView.context.setHeaderTitle(client.webView.OrgTitle);
		}
	}
}
