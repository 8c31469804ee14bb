package unnamed;

import java.io.Serializable;

/** A picture an action shows: its source id (ImageViewDialogActivity's "SourceID"). */
public final class ImageEntry implements Serializable {
	public String sourceId = "";
}
