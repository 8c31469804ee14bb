package unnamed;

/** What a view runs to load its data again. */
public interface RefreshCallback {
	void onRefresh();
}
