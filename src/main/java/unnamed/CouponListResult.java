package unnamed;

import java.util.ArrayList;

/** A page of the user's coupon list. */
public final class CouponListResult {
	public ResponseStatus status;
	public ArrayList coupons = new ArrayList();
	/** Coupons the answer adds after its page's own. */
	public ArrayList extraCoupons = new ArrayList();
	/** The list's totals; null when the answer has none. */
	public PageInfo pageInfo;

	public CouponListResult(JsonNode root) {
		this.status = new ResponseStatus(root.getField("StatusInfo"));
		for (Object coupon : root.getList("Coupons")) {
			coupons.add(new CouponInfo((JsonNode) coupon));
		}
		for (Object coupon : root.getList("ExtraCoupons")) {
			extraCoupons.add(new CouponInfo((JsonNode) coupon));
		}
		if (root.json.has("PageInfo")) {
			pageInfo = new PageInfo(root.getField("PageInfo"));
		}
	}

	/** How many pages and coupons the whole list has. */
	public static final class PageInfo {
		public int totalPages;
		public int totalCount;

		public PageInfo(JsonNode node) {
			this.totalPages = node.getInt("TotalPages");
			this.totalCount = node.getInt("TotalCount");
		}
	}
}
