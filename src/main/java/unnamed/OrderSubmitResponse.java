package unnamed;

import cn.ralrotra.client3235644.view.WeShopOrderSubmitView;

import java.util.ArrayList;

/**
 * The prices of an order about to be made: the goods, the coupons that fit (with the one applied)
 * and the shipping fee. Adjustments are signed amounts added to the goods total.
 */
public final class OrderSubmitResponse {
	public ResponseStatus status;
	public String title;
	public double price;
	public int buyCount;
	/** CouponInfo: the coupons to choose from, "no coupon" among them. */
	public ArrayList coupons = new ArrayList();
	public Summary summary;
	public Shipping shipping;

	public OrderSubmitResponse(JsonNode node, WeShopOrderSubmitView view) {
		this.status = new ResponseStatus(node.getField("StatusInfo"));
		this.title = node.getField("Item").getString("Title");
		this.price = node.getField("Item").json.optDouble("Price", 0);
		this.buyCount = node.getInt("BuyCount");
		ArrayList list = node.getList("Coupons");
		for (int i = 0; i < list.size(); i++) {
			this.coupons.add(new CouponInfo((JsonNode) list.get(i)));
		}
		this.summary = new Summary();
		this.summary.count = node.getField("Summary").getInt("Count");
		this.summary.coupon = price(node.getField("Summary").getField("Coupon"), view);
		this.shipping = new Shipping();
		this.shipping.fee = price(node.getField("Shipping").getField("Fee"), view);
	}

	private static OrderSubmitPriceInfo price(JsonNode node, WeShopOrderSubmitView view) {
		OrderSubmitPriceInfo info = new OrderSubmitPriceInfo(view);
		info.amount = node.getString("Amount");
		info.label = node.getString("Label");
		return info;
	}

	/** How many coupons fit, and the one applied (its amount negative). */
	public static final class Summary {
		public int count;
		public OrderSubmitPriceInfo coupon;
	}

	public static final class Shipping {
		public OrderSubmitPriceInfo fee;
	}
}
