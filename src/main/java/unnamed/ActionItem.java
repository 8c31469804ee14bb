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
	/** A content's or commodity's address and its navigation tab (empty: the default). */
	public String url = "";
	public String navId = "";
	/** 1: a content screen keeps its toolbar while touched. */
	public int showType;
	/** A grid section's icon: 10 or 11; 0 none. */
	public int iconType;
	/** The category a list is narrowed to (0: all); set by the grid's categories. */
	public int categoryId;
	/** An evaluation posted at once as the item's comment, not by finishing its order. */
	public boolean directEvaluate;
	/** The tab that shows (a logistics tab). */
	public boolean selected;
	/** Whether its button still acts (an order's action, off once pressed). */
	public boolean enabled = true;
	/** The server it calls; "" for the app's server setting. */
	public String serverPath = "";
	/** Its calls' timeout in seconds (0: the default; negative: no network check). */
	public int timeout;
	/** The result a pay screen hands back once paid. */
	public int uiControl;
	/** Appended to zid in its calls. */
	public String zidSuffix = "";
	/** The one of an entry's actions a second tap on its map marker opens (else its first). */
	public boolean primary;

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
		this.url = node.getString("Url");
		this.navId = node.getString("NavID");
		this.showType = node.getInt("ShowType");
		this.iconType = node.getInt("IconType");
		this.directEvaluate = node.getBoolean("DirectEvaluate");
		this.serverPath = node.getString("ServerPath");
		this.timeout = node.getInt("Timeout");
		this.uiControl = node.getInt("UIControl");
		this.zidSuffix = node.getString("ZIDSuffix");
		this.primary = node.getBoolean("Primary");
	}
}
