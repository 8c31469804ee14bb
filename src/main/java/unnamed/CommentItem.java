package unnamed;

import java.util.ArrayList;

/** A comment or evaluation on an item: its author, text, pictures and approvals. */
public final class CommentItem {
	public long commentId;
	/** The author (the user a reply answers, and whose homepage the avatar opens). */
	public long userId;
	public String nickName;
	public String avatarUrl;
	/** 0 unknown, 1 female, 2 male. */
	public int gender;
	public String time;
	public String content;
	/** The pictures' addresses. */
	public ArrayList images;
	/** Whether the logged-in user wrote it and may delete it. */
	public boolean canDelete;
	public int approvalCount;

	public CommentItem(JsonNode node) {
		this.commentId = node.getInt("CommentID");
		this.userId = node.getInt("UserID");
		this.nickName = node.getString("NickName");
		this.avatarUrl = node.getString("AvatarUrl");
		this.gender = node.getInt("Gender");
		this.time = node.getString("Time");
		this.content = node.getString("Content");
		this.images = ItemDetail.strings(node, "Images");
		this.canDelete = node.getBoolean("CanDelete");
		this.approvalCount = node.getInt("Approvals");
	}
}
