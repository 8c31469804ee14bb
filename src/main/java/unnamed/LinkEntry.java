package unnamed;

/** A link an item's page offers: its title and what it opens. */
public final class LinkEntry {
	public String title;
	public ActionItem action;

	public LinkEntry(JsonNode node) {
		this.title = node.getString("Title");
		this.action = new ActionItem(node.getField("Action"));
	}
}
