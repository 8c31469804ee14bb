package unnamed;

import android.os.Bundle;

/** Keeps its map's state in the screen's saved state. */
public interface MapSaveStateListener {
	void onMapSaveState(Bundle state);
}
