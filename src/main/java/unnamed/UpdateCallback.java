package unnamed;

/** What a view runs to bring its page up to date from the backend. */
public interface UpdateCallback {
	void onUpdate();
}
