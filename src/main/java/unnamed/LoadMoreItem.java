package unnamed;

/** The last row of a reply list while more replies remain: tapping it loads the next page. */
public final class LoadMoreItem {
	public String text;

	public LoadMoreItem(String text) {
		this.text = text;
	}
}
