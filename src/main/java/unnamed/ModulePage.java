package unnamed;

import android.graphics.Color;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A module's page (the "ModulePage" extra): HTML for the web view, or native entries (its actions)
 * on a background colour and picture.
 */
public final class ModulePage implements Serializable {
	public ResponseStatus status;
	public String title;
	/** Empty: the page is native. */
	public String html;
	/** 0 keeps the view's background. */
	public int backgroundColor;
	/** The background picture's address; empty for none. */
	public String url;
	public ArrayList actions = new ArrayList();

	public ModulePage(JsonNode root) {
		this.status = new ResponseStatus(root.getField("StatusInfo"));
		this.title = root.getString("Title");
		this.html = root.getString("Html");
		String color = root.getString("BackgroundColor");
		this.backgroundColor = color.equals("") ? 0 : Color.parseColor(color);
		this.url = root.getString("BackgroundUrl");
		for (Object action : root.getList("Actions")) {
			actions.add(new ActionItem((JsonNode) action));
		}
	}
}
