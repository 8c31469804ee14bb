package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** A backend answer read from its text: its StatusInfo. */
final class ApiResponse {
	ResponseStatus status;

	ApiResponse(String body) throws JSONException {
		this.status = new ResponseStatus(new JsonNode(new JSONObject(body)).getField("StatusInfo"));
	}
}
