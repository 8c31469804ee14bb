package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** The StatusInfo node of an answer: whether the call succeeded and the backend's message. */
public final class ResponseStatus implements Serializable {
	public boolean success;
	public String message;
	/** What the answer offers to open instead (ActionItems), and whether it rules out a retry. */
	public ArrayList actions = new ArrayList();
	public boolean retryDisabled;

	public ResponseStatus(JsonNode statusInfo) {
		this.success = statusInfo.getBoolean("Success");
		this.message = statusInfo.getString("Message");
		for (Object action : statusInfo.getList("Actions")) {
			actions.add(new ActionItem((JsonNode) action));
		}
		this.retryDisabled = statusInfo.getBoolean("RetryDisabled");
	}
}
