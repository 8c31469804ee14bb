package unnamed;

/** One step of a parcel's way: when (yyyy-MM-dd HH:mm:ss) and what happened. */
public final class LogisticItem {
	public String time;
	public String content;
	/** The date shown above the step; "" when it is the same as the step's before. */
	public String dateLabel = "";

	public LogisticItem(JsonNode node) {
		this.time = node.getString("Time");
		this.content = node.getString("Content");
	}
}
