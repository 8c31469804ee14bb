package unnamed;

import java.util.ArrayList;

/**
 * A page of a content list, as the list screens show it: grid pictures or categories, feed or
 * content entries, or priced items; with the list's sections (actions) and its paging.
 */
public final class ListPage {
	/** Where the page stands in the list. */
	public static final class PageInfo {
		public int currentPage;
		public int totalPage;
		public int totalCount;
	}

	public ResponseStatus status;
	public String title;
	/** null when the answer has no paging. */
	public PageInfo pageInfo;
	public ArrayList actions = new ArrayList();
	public ArrayList gridItems = new ArrayList();
	public ArrayList categories = new ArrayList();
	public ArrayList feedEntries = new ArrayList();
	public ArrayList contentEntries = new ArrayList();
	public ArrayList items = new ArrayList();

	public ListPage(JsonNode root) {
		this.status = new ResponseStatus(root.getField("StatusInfo"));
		this.title = root.getString("Title");
		if (root.json.has("PageInfo")) {
			JsonNode page = root.getField("PageInfo");
			pageInfo = new PageInfo();
			pageInfo.currentPage = page.getInt("CurrentPage");
			pageInfo.totalPage = page.getInt("TotalPages");
			pageInfo.totalCount = page.getInt("TotalCount");
		}
		for (Object node : root.getList("Actions")) {
			actions.add(new ActionItem((JsonNode) node));
		}
		for (Object node : root.getList("GridItems")) {
			gridItems.add(new GridItem((JsonNode) node));
		}
		for (Object node : root.getList("Categories")) {
			categories.add(new CategoryItem((JsonNode) node));
		}
		for (Object node : root.getList("Feeds")) {
			JsonNode feed = (JsonNode) node;
			feedEntries.add(feed.getBoolean("More") ? new FeedMoreEntry(feed) : new FeedEntry(feed));
		}
		for (Object node : root.getList("Contents")) {
			JsonNode content = (JsonNode) node;
			contentEntries.add(content.getBoolean("More") ? new ContentMoreEntry(content) : new ContentEntry(content));
		}
		for (Object node : root.getList("Items")) {
			items.add(new MListItem((JsonNode) node));
		}
	}

	/** The action of a node's "Action" field; null when it has none. */
	static ActionItem action(JsonNode node) {
		return node.json.has("Action") ? new ActionItem(node.getField("Action")) : null;
	}
}
