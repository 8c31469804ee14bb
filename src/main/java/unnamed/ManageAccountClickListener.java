/*
 * Dialog button handler that opens ManageAccountActivity from the account menu's option list
 * activity with "isExtends" set to true; the button index is ignored.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client3235644.ManageAccountActivity;

final class ManageAccountClickListener implements DialogInterface.OnClickListener {
   private AccountMenuHolder holder;

   ManageAccountClickListener(AccountMenuHolder holder) {
      this.holder = holder;
   }

   public final void onClick(DialogInterface dialog, int which) {
      Intent intent = new Intent(this.holder.adapter.activity, ManageAccountActivity.class);
      intent.putExtra("isExtends", true);
      this.holder.adapter.activity.startActivity(intent);
   }
}
