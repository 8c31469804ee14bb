package unnamed;

import java.io.Serializable;

/** A user as the social screens show them; status is the answer's when it was loaded alone. */
public final class UserInfo implements Serializable {
	public ResponseStatus status;
	public String id;
	public String userName;
	public String nickName;
	public String intro;
	/** "1" when the user keeps their account hidden, "0" when not. */
	public String hideAccount;

	public UserInfo(JsonNode root, JsonNode user) {
		this.status = new ResponseStatus(root.getField("StatusInfo"));
		this.id = user.getString("UserID");
		this.userName = user.getString("UserName");
		this.nickName = user.getString("NickName");
		this.intro = user.getString("Intro");
		this.hideAccount = user.getString("HideAccount");
	}
}
