package unnamed;

/**
 * What a payment needs from the backend: the order's number for the payment service, the key
 * that checks the service's signed answer, and what the pay screen shows.
 */
public final class PayInfoResult {
	public ResponseStatus status;
	public String orderNo;
	/** The public key (X.509, Base64) that the payment service's answers are signed for. */
	public String sign;
	public String title;
	public String amount;
	/** The seller. */
	public long toUid;

	public PayInfoResult(JsonNode node) {
		this.status = new ResponseStatus(node.getField("StatusInfo"));
		this.orderNo = node.getString("OrderNo");
		this.sign = node.getString("Sign");
		this.title = node.getString("Title");
		this.amount = node.getString("Amount");
		this.toUid = node.json.optLong("ToUID");
	}
}
