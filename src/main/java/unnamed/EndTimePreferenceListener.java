/*
 * When the end-time list preference changes, it shows the chosen value followed by the hour string
 * as the summary. It also stores the raw value under "endtime", committing synchronously.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.ralrotra.client3235644.LocalSettingsActivity;
import cn.ralrotra.client3235644.R;

public final class EndTimePreferenceListener implements Preference.OnPreferenceChangeListener {

	private LocalSettingsActivity activity;
	private ListPreference preference;

	public EndTimePreferenceListener(LocalSettingsActivity activity, ListPreference preference) {
		this.activity = activity;
		this.preference = preference;
	}

	public final boolean onPreferenceChange(Preference pref, Object newValue) {
		this.preference.setSummary((String)newValue + this.activity.getString(R.string.hour));
		SharedPreferences.Editor editor = this.activity.getSharedPreferences("cn.ralrotra.client3235644_preferences", Context.MODE_PRIVATE).edit();
		editor.putString("endtime", (String)newValue);
		editor.commit();
		// Returning true lets the preference also persist the value under its own key.
		return true;
	}
}
