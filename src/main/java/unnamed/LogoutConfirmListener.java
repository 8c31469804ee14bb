/*
 * On confirming the logout dialog, shows the option list's progress dialog and starts
 * LogoutRunnable on a new thread; the success and failure runnables later dismiss that dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3235644.OptionListActivity;

final class LogoutConfirmListener implements DialogInterface.OnClickListener {
   final LogoutDialogHolder holder;

   LogoutConfirmListener(LogoutDialogHolder holder) {
      this.holder = holder;
   }

   public final void onClick(DialogInterface dialog, int which) {
      OptionListActivity.getProgressDialog(this.holder.adapter.activity).show();
      (new Thread(new LogoutRunnable(this))).start();
   }
}
