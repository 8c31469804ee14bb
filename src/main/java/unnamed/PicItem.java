package unnamed;

import java.io.Serializable;

/** A picture a buyer posted of an item, and who posted it. */
public final class PicItem implements Serializable {
	public String picUrl;
	public long userId;

	public PicItem(JsonNode node) {
		this.picUrl = node.getString("PicUrl");
		this.userId = node.getInt("UserID");
	}
}
