package unnamed;

import java.util.ArrayList;

/** A post (weibo) or a reply to one; a post's replies come a page at a time. */
public final class WeiboItem {
	public String id;
	public String nickName;
	public String content;
	public String time;
	public Replies replies;

	public WeiboItem(JsonNode node) {
		this.id = node.getString("ID");
		this.nickName = node.getString("NickName");
		this.content = node.getString("Content");
		this.time = node.getString("Time");
		this.replies = new Replies(node.getField("Replies"));
	}

	/** A page of replies; nextMarker is null on the last page. */
	public static final class Replies {
		public ArrayList items = new ArrayList();
		public String nextMarker;

		Replies(JsonNode node) {
			for (Object item : node.getList("Items")) {
				items.add(new WeiboItem((JsonNode) item));
			}
			this.nextMarker = node.json.has("NextMarker") ? node.getString("NextMarker") : null;
		}
	}
}
