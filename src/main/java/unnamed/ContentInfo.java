package unnamed;

import java.util.ArrayList;

/** A content of the content screen (ContentShowView): its HTML, original page, links' actions and share text. */
public final class ContentInfo {
	public ResponseStatus status;
	public String title;
	public String html;
	/** The original web page; empty when there is none. */
	public String orgUrl;
	/** What the page's action:N links open. */
	public ArrayList actions = new ArrayList();
	public ShareInfo share = new ShareInfo();

	public ContentInfo(JsonNode root) {
		this.status = new ResponseStatus(root.getField("StatusInfo"));
		this.title = root.getString("Title");
		this.html = root.getString("Html");
		this.orgUrl = root.getString("OrgUrl");
		for (Object action : root.getList("Actions")) {
			actions.add(new ActionItem((JsonNode) action));
		}
		share.title = root.getField("Share").getString("Title");
	}
}
