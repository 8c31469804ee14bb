package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** A titled list of actions: one page of a home. */
public final class ActionList implements Serializable {
	public String title;
	public ArrayList actions = new ArrayList();

	public ActionList(JsonNode node) {
		this.title = node.getString("Title");
		for (Object action : node.getList("Actions")) {
			actions.add(new ActionItem((JsonNode) action));
		}
	}
}
