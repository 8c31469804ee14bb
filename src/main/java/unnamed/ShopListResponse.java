package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** A page of the shops around: its title, its shops, the districts to pick from and the paging. */
public final class ShopListResponse implements Serializable {
	public ResponseStatus status;
	public String title;
	public ArrayList shops = new ArrayList();
	public ArrayList districts = new ArrayList();
	/** null when the answer has none. */
	public PageInfo paging;
	/** The address the page was asked at. */
	public String url;

	public ShopListResponse(JsonNode root, String url) {
		this.status = new ResponseStatus(root.getField("StatusInfo"));
		this.title = root.getString("Title");
		this.url = url;
		for (Object shop : root.getList("Shops")) {
			shops.add(new ShopInfo((JsonNode) shop));
		}
		for (Object district : root.getList("Districts")) {
			districts.add(new DistrictInfo((JsonNode) district));
		}
		if (root.json.has("PageInfo")) {
			paging = new PageInfo(root.getField("PageInfo"));
		}
	}

	/** Which page this is and how many the list has. */
	public static final class PageInfo implements Serializable {
		public int currentPage;
		public int totalPages;

		public PageInfo(JsonNode node) {
			this.currentPage = node.getInt("CurrentPage");
			this.totalPages = node.getInt("TotalPages");
		}
	}
}
