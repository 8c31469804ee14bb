package unnamed;

/** What AlertHelper.resolveUrl made of a link. */
public final class UrlResult {
	/** The link is a web page that the web view loads itself. */
	public boolean handled;
	public UrlType type = UrlType.NONE;
	/** The number of an action or action group link. */
	public String value = "";
	/** A reload link, with its address and tab (each empty when not given). */
	public boolean reload;
	public String url = "";
	public String navId = "";
}
