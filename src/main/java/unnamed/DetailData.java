package unnamed;

import java.util.ArrayList;

/**
 * A commodity's detail page (CommodityDetailPageView): the commodity with its buy button, a
 * secondary block, a tertiary button, an image block and thumbnails, each with the action it opens.
 */
public final class DetailData {
	/** A button's look: shown, greyed out, its style (0 to 2) and text. */
	public static final class Button {
		public boolean visible;
		public boolean disabled;
		public int style;
		public String text;

		Button(JsonNode node) {
			this.visible = node.getBoolean("Visible");
			this.disabled = node.getBoolean("Disabled");
			this.style = node.getInt("Style");
			this.text = node.getString("Text");
		}
	}

	public static final class Commodity {
		public String title;
		public String subtitle;
		public String price;
		public String oldPrice;
		public String tag1;
		public String tag2;
		public String tag3;
		/** The pictures' addresses; at least one, the first may be empty. */
		public String[] images;
		/** The description's HTML. */
		public String detail;
		public Button button;
		public ActionItem action;
	}

	/** The secondary block, the tertiary button or the image block. */
	public static final class Section {
		public String title;
		public String subtitle;
		public String note;
		public String iconUrl;
		public String thumb;
		public Button button;
		public ActionItem action;

		Section(JsonNode node) {
			this.title = node.getString("Title");
			this.subtitle = node.getString("Subtitle");
			this.note = node.getString("Note");
			this.iconUrl = node.getString("IconUrl");
			this.thumb = node.getString("Thumb");
			this.button = button(node);
			this.action = ListPage.action(node);
		}
	}

	public ResponseStatus status;
	public Commodity commodity = new Commodity();
	public Section secondary;
	public Section tertiary;
	public Section imageSection;
	public ArrayList thumbnails = new ArrayList();

	public DetailData(JsonNode root) {
		this.status = new ResponseStatus(root.getField("StatusInfo"));
		JsonNode node = root.getField("Commodity");
		commodity.title = node.getString("Title");
		commodity.subtitle = node.getString("Subtitle");
		commodity.price = node.getString("Price");
		commodity.oldPrice = node.getString("OldPrice");
		commodity.tag1 = node.getString("Tag1");
		commodity.tag2 = node.getString("Tag2");
		commodity.tag3 = node.getString("Tag3");
		org.json.JSONArray images = node.json.optJSONArray("Images");
		commodity.images = new String[images == null || images.length() == 0 ? 1 : images.length()];
		for (int i = 0; i < commodity.images.length; i++) {
			commodity.images[i] = images == null ? "" : images.optString(i);
		}
		commodity.detail = node.getString("Detail");
		commodity.button = button(node);
		commodity.action = ListPage.action(node);
		this.secondary = new Section(root.getField("Secondary"));
		this.tertiary = new Section(root.getField("Tertiary"));
		this.imageSection = new Section(root.getField("ImageSection"));
		for (Object thumb : root.getList("Thumbnails")) {
			thumbnails.add(new ThumbnailItem((JsonNode) thumb));
		}
	}

	/** The node's "Button"; null when it has none. */
	static Button button(JsonNode node) {
		return node.json.has("Button") ? new Button(node.getField("Button")) : null;
	}
}
