package unnamed;

/** The answer to drawing a coupon by its key: the coupon drawn. */
public final class CouponDrawResult {
	public ResponseStatus status;
	public CouponInfo drawnCoupon;

	public CouponDrawResult(JsonNode root) {
		this.status = new ResponseStatus(root.getField("StatusInfo"));
		this.drawnCoupon = new CouponInfo(root.getField("Coupon"));
	}
}
