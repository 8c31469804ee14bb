package unnamed;

import java.io.Serializable;

/** One order of the user's: its number (TID), shop, state, total and when it was made. */
public final class OrderEntity implements Serializable {
	public String orderId = "";
	public String shopName = "";
	/** 3 to pay, 4 to ship, 5 shipped, 6 done, 8 disputed. */
	public int state;
	public String stateText = "";
	public String total = "";
	public int count;
	public String time = "";
	/** What a dispute of the order names it by (e.g. "TID=1001"). */
	public String argueParams = "";

	public OrderEntity() {
	}

	public OrderEntity(JsonNode node) {
		this.orderId = node.getString("TID");
		this.shopName = node.getString("Shop");
		this.state = node.getInt("State");
		this.stateText = node.getString("StateText");
		this.total = node.getString("Total");
		this.count = node.getInt("Count");
		this.time = node.getString("Time");
		this.argueParams = "TID=" + orderId;
	}
}
