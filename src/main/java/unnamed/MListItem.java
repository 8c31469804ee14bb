package unnamed;

import java.util.ArrayList;

/** A priced item of an item list (MListView). */
public final class MListItem {
	/** A price and, when reduced, the old one. */
	public static final class Price {
		public String value;
		public String oldValue;

		public CharSequence getText() {
			return oldValue.equals("") ? value : value + " (" + oldValue + ")";
		}
	}

	public String title;
	/** The pictures' addresses; the first may be empty. */
	public ArrayList images;
	/** null when the item has no price. */
	public Price price;
	public ActionItem actionItem;

	public MListItem(JsonNode node) {
		this.title = node.getString("Title");
		this.images = ItemDetail.strings(node, "Images");
		if (this.images.isEmpty()) {
			this.images.add("");
		}
		if (node.json.has("Price")) {
			price = new Price();
			price.value = node.getField("Price").getString("Value");
			price.oldValue = node.getField("Price").getString("OldValue");
		}
		this.actionItem = new ActionItem(node.getField("Action"));
	}
}
