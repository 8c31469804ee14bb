package unnamed;

import org.json.JSONArray;

import java.util.ArrayList;

/** An item's page from the backend: the item, its shop, links, pictures, comments, favorite state and variants. */
public final class ItemDetail {
	public ResponseStatus status;
	/** The page's own action (a button titled with it). */
	public ActionItem actionItem;
	/** Buying opens this action, with the variant and count added to its parameters. */
	public ActionItem buyAction;
	public Info info = new Info();
	public Shop shop = new Shop();
	public ArrayList links = new ArrayList();
	/** The buyers' pictures (PicItem). */
	public ArrayList pictures = new ArrayList();
	public CommentSection commentSection = new CommentSection();
	public CollectState collectState = new CollectState();
	public SkuData skuData = new SkuData();

	public static final class Info {
		public long itemId;
		public String title;
		/** The item's photos' addresses. */
		public ArrayList picList = new ArrayList();
	}

	public static final class Shop {
		public long shopId;
		public String name;
		public long ownerUid;
		public long managerUid;
		public ActionItem contactAction;
	}

	public static final class CommentSection {
		/** The latest comments (CommentItem), three at most. */
		public ArrayList comments = new ArrayList();
	}

	public static final class CollectState {
		public boolean collected;
		public ActionItem collectAction;
		public ActionItem uncollectAction;
	}

	/** The item's choices: rows (e.g. colours) by columns (e.g. sizes); hasSku when there are columns. */
	public static final class SkuData {
		public boolean hasSku;
		public ArrayList rows = new ArrayList();
		public ArrayList columns = new ArrayList();
		/** Row by row, one per column (one per row without columns); null where there is no such variant. */
		public SkuItem[] skus = new SkuItem[0];
		public PriceRange priceRange = new PriceRange();
	}

	public static final class PriceRange {
		public String currencySymbol;
		public String minPrice;
		public String maxPrice;
	}

	public ItemDetail(JsonNode root) {
		this.status = new ResponseStatus(root.getField("StatusInfo"));
		this.actionItem = new ActionItem(root.getField("Action"));
		this.buyAction = new ActionItem(root.getField("BuyAction"));
		JsonNode item = root.getField("Item");
		info.itemId = item.getInt("ItemID");
		info.title = item.getString("Title");
		info.picList = strings(item, "Pics");
		JsonNode shopNode = root.getField("Shop");
		shop.shopId = shopNode.getInt("ShopID");
		shop.name = shopNode.getString("Name");
		shop.ownerUid = shopNode.getInt("OwnerUID");
		shop.managerUid = shopNode.getInt("ManagerUID");
		shop.contactAction = new ActionItem(shopNode.getField("ContactAction"));
		for (Object node : root.getList("Links")) {
			links.add(new LinkEntry((JsonNode) node));
		}
		for (Object node : root.getList("Pictures")) {
			pictures.add(new PicItem((JsonNode) node));
		}
		for (Object node : root.getList("Comments")) {
			commentSection.comments.add(new CommentItem((JsonNode) node));
		}
		JsonNode collect = root.getField("CollectState");
		collectState.collected = collect.getBoolean("Collected");
		collectState.collectAction = new ActionItem(collect.getField("CollectAction"));
		collectState.uncollectAction = new ActionItem(collect.getField("UncollectAction"));
		JsonNode sku = root.getField("Sku");
		skuData.rows = strings(sku, "Rows");
		skuData.columns = strings(sku, "Columns");
		skuData.hasSku = !skuData.columns.isEmpty();
		JSONArray skus = sku.json.optJSONArray("Skus");
		skuData.skus = new SkuItem[skus == null ? 0 : skus.length()];
		for (int i = 0; i < skuData.skus.length; i++) {
			skuData.skus[i] = skus.isNull(i) ? null : new SkuItem(new JsonNode(skus.optJSONObject(i)));
		}
		JsonNode range = sku.getField("PriceRange");
		skuData.priceRange.currencySymbol = range.getString("CurrencySymbol");
		skuData.priceRange.minPrice = range.getString("MinPrice");
		skuData.priceRange.maxPrice = range.getString("MaxPrice");
	}

	/** The strings of an array field. */
	static ArrayList strings(JsonNode node, String name) {
		ArrayList list = new ArrayList();
		JSONArray array = node.json.optJSONArray(name);
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(array.optString(i));
		}
		return list;
	}
}
