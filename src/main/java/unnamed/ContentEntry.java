package unnamed;

/** An entry of a content list: title, summary, picture and what it opens. */
public class ContentEntry {
	public String id;
	public String title;
	public String summary;
	public String imageUrl;
	/** null when the entry opens nothing. */
	public ActionItem action;

	public ContentEntry(JsonNode node) {
		this.id = node.getString("ID");
		this.title = node.getString("Title");
		this.summary = node.getString("Summary");
		this.imageUrl = node.getString("ImageUrl");
		this.action = ListPage.action(node);
	}
}
