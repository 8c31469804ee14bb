package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A node of a JSON answer from the backend. Missing fields read as empty nodes, "", 0 or false.
 */
public final class JsonNode {
	public final JSONObject json;

	public JsonNode(JSONObject json) {
		this.json = json != null ? json : new JSONObject();
	}

	public JsonNode getField(String name) {
		return new JsonNode(json.optJSONObject(name));
	}

	public String getString(String name) {
		return json.isNull(name) ? "" : json.optString(name, "");
	}

	public int getInt(String name) {
		return json.optInt(name, 0);
	}

	public boolean getBoolean(String name) {
		return json.optBoolean(name, false);
	}

	/** The objects of an array field, each as a node. */
	public ArrayList getList(String name) {
		ArrayList list = new ArrayList();
		JSONArray array = json.optJSONArray(name);
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(new JsonNode(array.optJSONObject(i)));
		}
		return list;
	}
}
