package unnamed;

/** An entry of a web view's back or forward history. */
public final class HistoryItem {
	public String url;
	/** The app's own content (loaded from the backend), not a web page. */
	public boolean content;
	/** A web page of the original site, loaded by the web view. */
	public boolean web;

	public HistoryItem(String url, boolean content, boolean web) {
		this.url = url;
		this.content = content;
		this.web = web;
	}
}
