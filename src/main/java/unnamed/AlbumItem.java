package unnamed;

/** A photo chosen in the album: one of the album's pictures (type 1) or the camera's (type 2); type 0 is the strip's closing tile. */
public final class AlbumItem {
	public int type;
	public String path;

	public AlbumItem(int type, String path) {
		this.type = type;
		this.path = path;
	}
}
