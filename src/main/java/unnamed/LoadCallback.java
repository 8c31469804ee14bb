package unnamed;

/** What a view runs once its data is there (or is to be loaded). */
public interface LoadCallback {
	void onLoad();
}
