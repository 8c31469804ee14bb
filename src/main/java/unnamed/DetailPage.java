package unnamed;

/**
 * A page shown as HTML (a person's or a post's detail): what to ask for and, once loaded, its title
 * and HTML. personId is the id of what it shows (a person's, or a post's).
 */
public final class DetailPage {
	public String personId;
	/** The server (the server setting when empty). */
	public String baseUrl = "";
	/** The page's path on the server. */
	public String request;
	public String title = "";
	public String html = "";

	public DetailPage(String personId, String request) {
		this.personId = personId;
		this.request = request;
	}
}
