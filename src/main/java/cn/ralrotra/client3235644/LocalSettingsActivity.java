/*
 * Builds the push-notification settings screen in code. onCreate reads the stored values from a
 * named preferences file, adds five preferences to a new screen, and gives each a change listener
 * built with this activity and that preference. When nothing is stored, the defaults are a string
 * resource for notifications, the last interval value, the hours "7" and "20", and false for
 * vibrate. add sets the key, title and optional summary; hourList builds the two hour choices.
 */
package cn.ralrotra.client3235644;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import unnamed.BackgroundNotificationListener;
import unnamed.EndTimePreferenceListener;
import unnamed.IntervalPreferenceListener;
import unnamed.StartTimePreferenceListener;
import unnamed.VibrateSwitchListener;

/**
 * The local settings of the push notifications: on/off, check interval, start and end hour,
 * vibrate; each kept in the app's preferences and shown in its summary.
 */
public class LocalSettingsActivity extends PreferenceActivity {
	/**
	 * Parallel arrays: intervalLabels[i] is the label shown for intervalValues[i]. Both are loaded
	 * from resources in onCreate.
	 */
	public String[] intervalValues;
	public String[] intervalLabels;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.instance.addActivity(this);
		setTitle(R.string.local_settings);
		intervalValues = getResources().getStringArray(R.array.push_interval_values);
		intervalLabels = getResources().getStringArray(R.array.push_interval_labels);
		SharedPreferences preferences = getSharedPreferences("cn.ralrotra.client3235644_preferences", Context.MODE_PRIVATE);
		PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
		setPreferenceScreen(screen);

		CheckBoxPreference notification = new CheckBoxPreference(this);
		// With nothing stored, notifications default to on only when the bgnotification string
		// resource equals "1".
		boolean on = preferences.getBoolean("bgnotification", getString(R.string.bgnotification).equals("1"));
		add(screen, notification, "bgnotification", R.string.push_notification, on ? R.string.pushon : R.string.pushoff);
		notification.setChecked(on);
		notification.setOnPreferenceChangeListener(new BackgroundNotificationListener(this, notification));

		ListPreference interval = new ListPreference(this);
		// With nothing stored, the last entry of intervalValues is the default.
		String value = preferences.getString("interval", intervalValues[intervalValues.length - 1]);
		add(screen, interval, "interval", R.string.push_interval, 0);
		interval.setEntries(intervalLabels);
		interval.setEntryValues(intervalValues);
		interval.setValue(value);
		// The summary shows the label matching the value. getEntry gives null when the stored
		// value is not among intervalValues.
		interval.setSummary(interval.getEntry());
		interval.setOnPreferenceChangeListener(new IntervalPreferenceListener(this, interval));

		ListPreference start = hourList(screen, preferences, "starttime", "7", R.string.push_start_time);
		start.setOnPreferenceChangeListener(new StartTimePreferenceListener(this, start));
		ListPreference end = hourList(screen, preferences, "endtime", "20", R.string.push_end_time);
		end.setOnPreferenceChangeListener(new EndTimePreferenceListener(this, end));

		CheckBoxPreference vibrate = new CheckBoxPreference(this);
		boolean vibrating = preferences.getBoolean("vibrate", false);
		add(screen, vibrate, "vibrate", R.string.push_vibrate, vibrating ? R.string.pushon : R.string.pushoff);
		vibrate.setChecked(vibrating);
		vibrate.setOnPreferenceChangeListener(new VibrateSwitchListener(this, vibrate));
	}

	private void add(PreferenceScreen screen, Preference preference, String key, int title, int summary) {
		preference.setKey(key);
		preference.setTitle(title);
		// A summary of 0 means none; the interval and hour lists set their own summary after add.
		if (summary != 0) {
			preference.setSummary(summary);
		}
		screen.addPreference(preference);
	}

	/** A choice of the hours 0 to 23, showing the kept one. */
	private ListPreference hourList(PreferenceScreen screen, SharedPreferences preferences, String key, String fallback, int title) {
		String[] hours = new String[24];
		for (int i = 0; i < hours.length; i++) {
			hours[i] = String.valueOf(i);
		}
		ListPreference list = new ListPreference(this);
		String value = preferences.getString(key, fallback);
		add(screen, list, key, title, 0);
		list.setEntries(hours);
		list.setEntryValues(hours);
		list.setValue(value);
		list.setSummary(value + getString(R.string.hour));
		return list;
	}
}
