package unnamed;

/** A page of a post's replies: the post with those replies, and which page it is. */
public final class WeiboResult {
	public ResponseStatus status;
	public WeiboItem weibo;
	public Page page;

	public WeiboResult(JsonNode root) {
		this.status = new ResponseStatus(root.getField("StatusInfo"));
		this.weibo = new WeiboItem(root.getField("Weibo"));
		this.page = new Page();
		this.page.currentPage = root.getField("Page").getInt("CurrentPage");
	}

	public static final class Page {
		public int currentPage;
	}
}
