package unnamed;

/** Shows the content screen's loading dialog while a reload link's content loads. */
final class ShowLoadingTask implements Runnable {
	private ContentWebViewClient client;

	ShowLoadingTask(ContentWebViewClient client) {
		this.client = client;
	}

	@Override
	public final void run() {
		client.view.progressDialog.show();
	}
}
