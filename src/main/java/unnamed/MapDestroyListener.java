package unnamed;

/** Hears its screen close, to let go of its map. */
public interface MapDestroyListener {
	void onMapDestroy();
}
