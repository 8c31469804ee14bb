/*
 * Click handler from the option list that opens LocalSettingsActivity from the adapter's activity
 * with a plain intent carrying no extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3235644.LocalSettingsActivity;

final class SettingsClickListener implements View.OnClickListener {
   private OptionListAdapter adapter;

   SettingsClickListener(OptionListAdapter adapter) {
      this.adapter = adapter;
   }

   public final void onClick(View view) {
      Intent intent = new Intent(this.adapter.activity, LocalSettingsActivity.class);
      this.adapter.activity.startActivity(intent);
   }
}
