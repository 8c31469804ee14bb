package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** A picture of a grid list: what it opens (its actions) and, for maps, where it is. */
public final class GridItem {
	/** A place on the map. */
	public static final class Location implements Serializable {
		public String title;
		public String latitude;
		public String longitude;
	}

	public static final class Detail {
		public Location location = new Location();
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
		JsonNode location = node.getField("Location");
		detail.location.title = location.getString("Title");
		detail.location.latitude = location.getString("Latitude");
		detail.location.longitude = location.getString("Longitude");
	}
}
