/*
 * When the vibrate checkbox changes, it sets the summary to the on or off text for the new value.
 * It also puts that value under "vibrate" on an editor of the app's preferences.
 */
package unnamed;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.ralrotra.client3235644.LocalSettingsActivity;
import cn.ralrotra.client3235644.R;

public final class VibrateSwitchListener implements Preference.OnPreferenceChangeListener {

	private LocalSettingsActivity activity;
	private CheckBoxPreference preference;

	public VibrateSwitchListener(LocalSettingsActivity activity, CheckBoxPreference preference) {
		this.activity = activity;
		this.preference = preference;
	}

	public final boolean onPreferenceChange(Preference pref, Object newValue) {
		this.preference.setSummary(((Boolean)newValue).booleanValue() ? this.activity.getString(R.string.pushon) : this.activity.getString(R.string.pushoff));
		this.activity.getSharedPreferences("cn.ralrotra.client3235644_preferences", Context.MODE_PRIVATE).edit().putBoolean("vibrate", (Boolean)newValue);
		// Returning true accepts the change, so the checkbox's own persistence also runs.
		return true;
	}
}
