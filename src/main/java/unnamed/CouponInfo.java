package unnamed;

/** One coupon of the user's list, or one offered to them (logId not 0). */
public final class CouponInfo {
	/** The coupon's kind; 0 for a plain entry without use and view buttons. */
	public int couponId;
	/** The offer waiting for the user's accept or reject; 0 once the coupon is theirs. */
	public int logId;
	/** 1 coupon, 2 transaction, 3 activity. */
	public int type;
	public String title;
	public Amount amount;
	/** The least order it applies to; null without one. */
	public Amount limit;
	public boolean hasPeriod;
	public String startDate;
	public String endDate;
	public String note;
	public int usedCount;
	public int totalCount;
	/** What using or opening the coupon shows; null for none. */
	public ActionItem actionItem;
	/** Chosen for the order being made (an order's coupons; type 0 there: no coupon). */
	public boolean enabled;

	public CouponInfo(JsonNode node) {
		this.couponId = node.getInt("CouponID");
		this.logId = node.getInt("LogID");
		this.type = node.getInt("Type");
		this.title = node.getString("Title");
		this.amount = node.json.has("Amount") ? new Amount(node.getField("Amount")) : null;
		this.limit = node.json.has("Limit") ? new Amount(node.getField("Limit")) : null;
		this.hasPeriod = node.getBoolean("HasPeriod");
		this.startDate = node.getString("StartDate");
		this.endDate = node.getString("EndDate");
		this.note = node.getString("Note");
		this.usedCount = node.getInt("UsedCount");
		this.totalCount = node.getInt("TotalCount");
		this.actionItem = node.json.has("Action") ? new ActionItem(node.getField("Action")) : null;
		this.enabled = node.getBoolean("Enabled");
	}

	/** A sum of money or a discount: its value and its unit. */
	public static final class Amount {
		public String value;
		public String unit;

		public Amount(JsonNode node) {
			this.value = node.getString("Value");
			this.unit = node.getString("Unit");
		}

		/** As shown: the value followed by its unit. */
		public String format() {
			return unit.equals("") ? value : value + " " + unit;
		}
	}
}
