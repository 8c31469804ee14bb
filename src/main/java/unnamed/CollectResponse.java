package unnamed;

/** The answer to adding to or removing from the favorites (or following a user): the action that undoes it next. */
public final class CollectResponse {
	public ResponseStatus status;
	/** Adds to the favorites again (after a removal); null when the answer has none. */
	public ActionItem collectAction;
	/** Removes from the favorites (after an add); null when the answer has none. */
	public ActionItem uncollectAction;
	/** What a follow answers: since when; null when the answer has none. */
	public String data;

	public CollectResponse(JsonNode root) {
		this.status = new ResponseStatus(root.getField("StatusInfo"));
		this.collectAction = root.json.has("CollectAction") ? new ActionItem(root.getField("CollectAction")) : null;
		this.uncollectAction = root.json.has("UncollectAction") ? new ActionItem(root.getField("UncollectAction")) : null;
		this.data = root.json.has("Data") ? root.getString("Data") : null;
	}
}
