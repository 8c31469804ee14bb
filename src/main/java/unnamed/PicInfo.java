package unnamed;

/** A picture stored by the backend: its id, and the name it was sent under. */
public final class PicInfo {
	public long id;
	public String name;

	public PicInfo(JsonNode node) {
		this.id = node.getInt("ID");
		this.name = node.getString("Name");
	}
}
