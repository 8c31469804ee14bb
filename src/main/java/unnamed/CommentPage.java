/*
 * Reads a page of comments: the status, each Comments node turned into a CommentItem in order, and
 * the paging.
 */
package unnamed;

import java.util.ArrayList;

/** A page of an item's comments. */
public final class CommentPage {
	public ResponseStatus status;
	/**
	 * Starts empty and only grows in the constructor's loop.
	 */
	public ArrayList comments = new ArrayList();
	public Paging paging;

	public CommentPage(JsonNode root) {
		this.status = new ResponseStatus(root.getField("StatusInfo"));
		for (Object node : root.getList("Comments")) {
			comments.add(new CommentItem((JsonNode) node));
		}
		this.paging = new Paging(root.getField("PageInfo"));
	}
}
