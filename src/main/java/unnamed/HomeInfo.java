/*
 * Parses a home response into its status, its title, the menu entries as ActionItems and each page
 * as an ActionList, keeping the order the JSON lists them.
 */
package unnamed;

import cn.ralrotra.client3235644.MyApplication;

import java.io.Serializable;
import java.util.ArrayList;

/** A home from the backend: its title, its menu entries and its pages of actions. */
public final class HomeInfo implements Serializable {
	public ResponseStatus status;
	public String title;
	public ArrayList menu = new ArrayList();
	public ArrayList pages = new ArrayList();

	public HomeInfo(JsonNode root) {
		this.status = new ResponseStatus(root.getField("StatusInfo"));
		this.title = root.getString("Title");
		// Only an answer carrying PrimaryUrl replaces both app-wide static server URLs. Building a
		// HomeInfo therefore changes state that the whole app reads.
		if (root.json.has("PrimaryUrl")) {
			MyApplication.primaryUrl = root.getString("PrimaryUrl");
			MyApplication.secondaryUrl = root.getString("SecondaryUrl");
		}
		for (Object item : root.getList("Menu")) {
			menu.add(new ActionItem((JsonNode) item));
		}
		for (Object page : root.getList("Pages")) {
			pages.add(new ActionList((JsonNode) page));
		}
	}
}
