package unnamed;

/** A thumbnail of a commodity's page and what it opens. */
public final class ThumbnailItem {
	public String title;
	public String imageUrl;
	/** null when it opens nothing. */
	public ActionItem action;

	public ThumbnailItem(JsonNode node) {
		this.title = node.getString("Title");
		this.imageUrl = node.getString("ImageUrl");
		this.action = ListPage.action(node);
	}
}
