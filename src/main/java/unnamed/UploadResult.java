package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

/** The answer to an upload: the pictures stored (PicInfo). A refused upload throws its message. */
public final class UploadResult {
	public ArrayList pics = new ArrayList();

	public UploadResult(String body) throws JSONException, IOException {
		JsonNode root = new JsonNode(new JSONObject(body));
		ResponseStatus status = new ResponseStatus(root.getField("StatusInfo"));
		if (!status.success) {
			throw new IOException(status.message);
		}
		for (Object node : root.getList("Pics")) {
			pics.add(new PicInfo((JsonNode) node));
		}
	}
}
