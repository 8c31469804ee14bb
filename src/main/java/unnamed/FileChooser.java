package unnamed;

import android.content.SharedPreferences;

/** Writes single values to a preference file, each stored at once. */
public final class FileChooser {
	private SharedPreferences preferences;

	public FileChooser(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	public final void put(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}

	public final void put(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}
}
