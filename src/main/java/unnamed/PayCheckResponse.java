package unnamed;

/** The backend's answer whether an order's payment has arrived. */
public final class PayCheckResponse {
	public ResponseStatus status;
	public boolean paid;

	public PayCheckResponse(JsonNode node) {
		this.status = new ResponseStatus(node.getField("StatusInfo"));
		this.paid = node.getBoolean("Paid");
	}
}
