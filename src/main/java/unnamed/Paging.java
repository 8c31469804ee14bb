package unnamed;

/** The page a list answer holds and how many there are. */
public final class Paging {
	public int currentPage;
	public int totalPages;
	/** Whether the backend is still preparing later pages (the list keeps waiting). */
	public boolean loading;

	public Paging(JsonNode node) {
		this.currentPage = Math.max(1, node.getInt("CurrentPage"));
		this.totalPages = Math.max(1, node.getInt("TotalPages"));
		this.loading = node.getBoolean("Loading");
	}
}
