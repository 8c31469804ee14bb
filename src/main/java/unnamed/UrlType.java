package unnamed;

/** The kinds of link the app's web views meet (AlertHelper.resolveUrl). */
public enum UrlType {
	/** A web page (http, https, about, data): the web view loads it. */
	WEB,
	/** action:N, the page's action N. */
	ACTION,
	/** actiongroup:N, the action group N; the web view hands it on as actionitems:N. */
	ACTIONGROUP,
	/** actionitems:N, opens the actions of module N. */
	ACTIONITEMS,
	/** reload:url=...&navid=..., loads the content again from that address or tab. */
	RELOAD,
	/** Anything else: consumed, nothing opens. */
	NONE
}
