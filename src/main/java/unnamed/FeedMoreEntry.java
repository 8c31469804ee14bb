package unnamed;

/** The last entry of a feed that leads to more of it elsewhere. */
public final class FeedMoreEntry extends FeedEntry {
	public FeedMoreEntry(JsonNode node) {
		super(node);
	}
}
