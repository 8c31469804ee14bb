package unnamed;

/** The answer to a login (by name and password, by phone, or a registration): its status and the new login string. */
final class LoginResponse {
	ResponseStatus status;
	String loginString;

	LoginResponse(JsonNode root) {
		this.status = new ResponseStatus(root.getField("StatusInfo"));
		this.loginString = root.getString("LoginStr");
	}
}
