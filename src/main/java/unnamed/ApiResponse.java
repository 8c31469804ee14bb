package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** A backend answer read from its text: its StatusInfo, and a list answer's items (JsonNode) and page. */
final class ApiResponse {
	ResponseStatus status;
	ArrayList items;
	Paging page;

	ApiResponse(String body) throws JSONException {
		JsonNode root = new JsonNode(new JSONObject(body));
		this.status = new ResponseStatus(root.getField("StatusInfo"));
		this.items = root.getList("Items");
		this.page = new Paging(root.getField("PageInfo"));
	}
}
