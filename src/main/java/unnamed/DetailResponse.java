package unnamed;

/** The answer to a detail page's load: its status and the page it filled. */
public final class DetailResponse {
	public ResponseStatus status;
	public DetailPage data;

	public DetailResponse(ResponseStatus status, DetailPage data) {
		this.status = status;
		this.data = data;
	}
}
