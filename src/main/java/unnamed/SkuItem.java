package unnamed;

/** One variant of an item (a row and column of its choices): its id, stock and price. */
public final class SkuItem {
	public long skuId;
	public int stock;
	/** The price as a decimal number, e.g. "12.50". */
	public String price;

	public SkuItem(JsonNode node) {
		this.skuId = node.getInt("SkuID");
		this.stock = node.getInt("Stock");
		this.price = node.getString("Price");
	}
}
