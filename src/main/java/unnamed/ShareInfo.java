package unnamed;

/** What a share of a content says. */
public final class ShareInfo {
	public String title = "";
}
