package unnamed;

import java.io.Serializable;

/** One action the user can open: what kind (actionType) and what it opens. */
public final class ActionItem implements Serializable {
	public int actionType;
	public String actionParam = "";
	public int zid;
	public int actionId;
	public String sourceId = "";
	public int moduleId;
	public String title = "";
	public String iconUrl = "";
	/** Fixed menu entries: 100 home, 101 follow, 102 menu action, 105 settings; 0 otherwise. */
	public int menuType;
	public boolean keepHistory = true;
	/** An evaluation posted at once as the item's comment, not by finishing its order. */
	public boolean directEvaluate;

	public ActionItem() {
	}

	public ActionItem(JsonNode node) {
		this.actionType = node.getInt("ActionType");
		this.actionParam = node.getString("ActionParam");
		this.zid = node.getInt("ZID");
		this.actionId = node.getInt("ActionID");
		this.sourceId = node.getString("SourceID");
		this.moduleId = node.getInt("ModuleID");
		this.title = node.getString("Title");
		this.iconUrl = node.getString("IconUrl");
		this.menuType = node.getInt("MenuType");
		this.keepHistory = !node.getBoolean("NoHistory");
		this.directEvaluate = node.getBoolean("DirectEvaluate");
	}
}
