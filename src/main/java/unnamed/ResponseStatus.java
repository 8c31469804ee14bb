package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The StatusInfo node of an answer: whether the call succeeded, the backend's message and, for a
 * failed one, the actions its dialog offers.
 */
public final class ResponseStatus implements Serializable {
	public boolean success;
	public String message;
	/** What the status's dialog offers first (e.g. to log in). */
	public ArrayList actions = new ArrayList();
	/** Whether the status's dialog leaves out its refresh entry. */
	public boolean noRefresh;

	public ResponseStatus(JsonNode statusInfo) {
		this.success = statusInfo.getBoolean("Success");
		this.message = statusInfo.getString("Message");
		for (Object action : statusInfo.getList("Actions")) {
			actions.add(new ActionItem((JsonNode) action));
		}
		this.noRefresh = statusInfo.getBoolean("NoRefresh");
	}
}
