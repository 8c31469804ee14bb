/*
 * Handles toggling of the background-notification checkbox. The connection mode is read from a
 * string resource. For "http" it starts or stops the polling service, and for "socket" it starts
 * or stops the push service. It then sets the checkbox summary to the on or off text and commits
 * the new state under "bgnotification".
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.ralrotra.client3235644.CheckNewService;
import cn.ralrotra.client3235644.LocalSettingsActivity;
import cn.ralrotra.client3235644.R;
import cn.ralrotra.push.TuisongService;

public final class BackgroundNotificationListener implements Preference.OnPreferenceChangeListener {

	private LocalSettingsActivity activity;
	private CheckBoxPreference preference;

	public BackgroundNotificationListener(LocalSettingsActivity activity, CheckBoxPreference preference) {
		this.activity = activity;
		this.preference = preference;
	}

	public final boolean onPreferenceChange(Preference pref, Object newValue) {
		SharedPreferences.Editor editor = this.activity.getSharedPreferences("cn.ralrotra.client3235644_preferences", Context.MODE_PRIVATE).edit();
		// newValue is the checkbox's proposed state and is cast to Boolean.
		if ((Boolean)newValue) {
			if (this.activity.getString(R.string.connection).equals("http")) {
				this.activity.startService(new Intent(this.activity, CheckNewService.class));
			}
			// The two mode checks are independent: if the resource holds neither "http" nor
			// "socket", no service changes, but the summary and the flag are still written.
			if (this.activity.getString(R.string.connection).equals("socket")) {
				this.activity.startService(new Intent(this.activity, TuisongService.class));
			}
			this.preference.setSummary(this.activity.getString(R.string.pushon));
			editor.putBoolean("bgnotification", true);
			editor.commit();
		} else {
			if (this.activity.getString(R.string.connection).equals("http")) {
				this.activity.stopService(new Intent(this.activity, CheckNewService.class));
			}
			if (this.activity.getString(R.string.connection).equals("socket")) {
				this.activity.stopService(new Intent(this.activity, TuisongService.class));
			}
			this.preference.setSummary(this.activity.getString(R.string.pushoff));
			editor.putBoolean("bgnotification", false);
			editor.commit();
		}
		// Returning true lets the preference accept the new value.
		return true;
	}
}
