package unnamed;

import java.util.ArrayList;

/** A picture of a grid list: what it opens (its actions) and, for maps, where it is. */
public final class GridItem {
	public static final class Detail {
		/** Where it is on the map: a shop, as its map card shows it (the "mapitem" extra). */
		public ShopInfo location;
	}

	public String title;
	public String imageUrl;
	public ArrayList actions = new ArrayList();
	public Detail detail = new Detail();

	public GridItem(JsonNode node) {
		this.title = node.getString("Title");
		this.imageUrl = node.getString("ImageUrl");
		for (Object action : node.getList("Actions")) {
			actions.add(new ActionItem((JsonNode) action));
		}
		detail.location = new ShopInfo(node.getField("Location"));
	}
}
