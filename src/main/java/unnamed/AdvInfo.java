package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The advert a web page shows on its loading layer: the icon of its ActionItem (iconUrl). With
 * linkType 0 a tap on it opens the home of the item's module (its actions); 1: it only shows.
 */
public final class AdvInfo implements Serializable {
	public String iconUrl;
	public int linkType;
	public ArrayList actions = new ArrayList();

	public AdvInfo(ActionItem item) {
		this.iconUrl = item.iconUrl;
		this.linkType = item.moduleId > 0 ? 0 : 1;
		ActionItem home = new ActionItem();
		home.actionType = ActionLauncher.HOME;
		home.moduleId = item.moduleId;
		actions.add(home);
	}
}
