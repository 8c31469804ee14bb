package cn.ralrotra.client3235644;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionItem;
import unnamed.JsOpenTask;
import unnamed.JsonNode;

/**
 * What the HTML mode's pages call as window.zhuievent: open(action) opens an entry of the app,
 * given as the backend gives actions ({"ActionType":…, "ModuleID":…, "SourceID":…, "Title":…}).
 */
public final class JavascriptInterface {
	private HtmlModeActivity activity;

	public JavascriptInterface(HtmlModeActivity activity) {
		this.activity = activity;
	}

	/** Called on the page's script thread: the entry opens on the UI thread. */
	@android.webkit.JavascriptInterface
	public final void open(String action) throws JSONException {
		activity.handler.post(new JsOpenTask(activity, new ActionItem(new JsonNode(new JSONObject(action)))));
	}
}
