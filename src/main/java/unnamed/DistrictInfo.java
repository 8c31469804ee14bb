package unnamed;

import java.io.Serializable;

/** A district the shops around are listed by; id 0 stands for all of them. */
public final class DistrictInfo implements Serializable {
	public int id;
	public String name;

	public DistrictInfo(JsonNode node) {
		this.id = node.getInt("ID");
		this.name = node.getString("Name");
	}
}
