/*
 * Handles a new refresh interval picked in the settings list. It shows the matching label as the
 * summary and saves the value under "interval". When the connection string resource equals "http",
 * it also stops and then starts CheckNewService.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.ralrotra.client3235644.CheckNewService;
import cn.ralrotra.client3235644.LocalSettingsActivity;
import cn.ralrotra.client3235644.R;

public final class IntervalPreferenceListener implements Preference.OnPreferenceChangeListener {
   private LocalSettingsActivity activity;
   private ListPreference listPreference;

   public IntervalPreferenceListener(LocalSettingsActivity activity, ListPreference listPreference) {
      this.activity = activity;
      this.listPreference = listPreference;
   }

   public final boolean onPreferenceChange(Preference preference, Object newValue) {
      int index;
      // Find the position of the chosen value; ends at 3 when none of the first three match
      for(index = 0; index < 3 && !this.activity.intervalValues[index].equals(newValue); ++index) {
      }

      // The label shares its index with the matched value; e.g. a value equal to intervalValues[1]
      // gives intervalLabels[1] as the summary.
      this.listPreference.setSummary(this.activity.intervalLabels[index]);
      SharedPreferences.Editor editor = this.activity.getSharedPreferences("cn.ralrotra.client3235644_preferences", 0).edit();
      editor.putString("interval", (String)newValue);
      // commit() writes the preference synchronously, before any service restart.
      editor.commit();
      if(this.activity.getString(R.string.connection).equals("http")) {
         this.activity.stopService(new Intent(this.activity, CheckNewService.class));
         this.activity.startService(new Intent(this.activity, CheckNewService.class));
      }

      // Returning true lets the ListPreference accept and store the new value as well.
      return true;
   }
}
