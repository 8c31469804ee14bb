package unnamed;

import java.io.Serializable;

/** The StatusInfo node of an answer: whether the call succeeded and the backend's message. */
public final class ResponseStatus implements Serializable {
	public boolean success;
	public String message;

	public ResponseStatus(JsonNode statusInfo) {
		this.success = statusInfo.getBoolean("Success");
		this.message = statusInfo.getString("Message");
	}
}
