package unnamed;

/** A message between the user and another: its text, when it was sent ("" hides the time) and from whom. */
public final class MessageItem {
	public String content;
	public String sendTime;
	public boolean fromMe;
	public String nickName;

	public MessageItem(JsonNode node) {
		this.content = node.getString("Text");
		this.sendTime = node.getString("SendTime");
		this.fromMe = node.getBoolean("FromMe");
		this.nickName = node.getString("NickName");
	}
}
