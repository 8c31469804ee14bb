package unnamed;

/** The answer to a posted comment or evaluation: the comment as stored. */
public final class OrderResult {
	public ResponseStatus status;
	public CommentItem comment;

	public OrderResult(JsonNode root) {
		this.status = new ResponseStatus(root.getField("StatusInfo"));
		this.comment = new CommentItem(root.getField("Comment"));
	}
}
