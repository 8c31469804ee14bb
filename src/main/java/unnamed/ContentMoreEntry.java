package unnamed;

/** The last entry of a content list that leads to more of it elsewhere. */
public final class ContentMoreEntry extends ContentEntry {
	public ContentMoreEntry(JsonNode node) {
		super(node);
	}
}
