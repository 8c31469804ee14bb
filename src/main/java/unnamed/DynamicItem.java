package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One entry of the news: what a user did (type 1 a post, 3 a purchase, 4 a share, 5 a review, 8 a
 * favourite). Its id is the post's (WeiboDetailPageView opens it).
 */
public final class DynamicItem implements Serializable {
	public String id;
	public int type;
	public String userId;
	public String nickName;
	public String avatarUrl;
	/** 0 unknown, 1 female, 2 male. */
	public int gender;
	public String content;
	public String time;
	public int replyCount;
	/** What a share carries; its content is null when the shared thing is gone. */
	public Attachment attachment;
	/** The pictures' addresses; a news entry with pictures shows them in an image row. */
	public ArrayList images;

	public DynamicItem(JsonNode node) {
		this.id = node.getString("ID");
		this.type = node.getInt("Type");
		this.userId = node.getString("UserID");
		this.nickName = node.getString("NickName");
		this.avatarUrl = node.getString("AvatarUrl");
		this.gender = node.getInt("Gender");
		this.content = node.getString("Content");
		this.time = node.getString("Time");
		this.replyCount = node.getInt("ReplyCount");
		this.attachment = new Attachment(node.getField("Attachment"));
		this.images = ItemDetail.strings(node, "Images");
	}

	public static final class Attachment implements Serializable {
		public String title;
		public String content;

		Attachment(JsonNode node) {
			this.title = node.getString("Title");
			this.content = node.json.has("Content") ? node.getString("Content") : null;
		}
	}
}
