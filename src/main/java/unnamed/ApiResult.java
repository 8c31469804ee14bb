package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The answer to a sent message, read from its text: its status and the message as stored. */
final class ApiResult {
	ResponseStatus status;
	MessageItem message;

	ApiResult(String body) throws JSONException {
		JsonNode root = new JsonNode(new JSONObject(body));
		this.status = new ResponseStatus(root.getField("StatusInfo"));
		this.message = new MessageItem(root.getField("Msg"));
	}
}
