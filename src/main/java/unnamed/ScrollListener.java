package unnamed;

/** A list's scroll position, as its view passes it on. */
public interface ScrollListener {
	void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
