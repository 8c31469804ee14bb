package unnamed;

/**
 * A row of the order made from the cart: a shop's group (title null: its goods, coupon choice,
 * tag and tip) or the group's note to the seller (title set: the group's price, a note field).
 */
public final class CartItem {
	public String title;
	public double price;
	public String name;
	public int count;
	public String subtitle;
	/** The group's goods total. */
	public CouponInfo.Amount goodsTotal;
	/** Whether the group has coupons to choose from. */
	public boolean hasOptions;
	/** The shop the row belongs to. */
	public String groupKey;
	/** 0: no tag. */
	public int tagType;
	public String tagText;
	/** 0: no tip. */
	public int tipType;
	public String tipText;
}
