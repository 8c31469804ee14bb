package unnamed;

/** An entry of a feed: who wrote what and when, a picture and what it opens. */
public class FeedEntry {
	public String author;
	public String text;
	public String time;
	public String imageUrl;
	/** null when the entry opens nothing. */
	public ActionItem action;

	public FeedEntry(JsonNode node) {
		this.author = node.getString("Author");
		this.text = node.getString("Text");
		this.time = node.getString("Time");
		this.imageUrl = node.getString("ImageUrl");
		this.action = ListPage.action(node);
	}
}
