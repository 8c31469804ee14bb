/*
 * Posted by LogoutRunnable when the logout request fails or throws; it shows the logout-failed
 * string as a short toast, then dismisses the progress dialog that LogoutConfirmListener opened.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3235644.OptionListActivity;
import cn.ralrotra.client3235644.R;

final class LogoutFailRunnable implements Runnable {
   private LogoutRunnable logoutRunnable;

   LogoutFailRunnable(LogoutRunnable logoutRunnable) {
      this.logoutRunnable = logoutRunnable;
   }

   public final void run() {
      Toast.makeText(this.logoutRunnable.listener.holder.adapter.activity, this.logoutRunnable.listener.holder.adapter.activity.getString(R.string.logout_failed), Toast.LENGTH_SHORT).show();
      OptionListActivity.getProgressDialog(this.logoutRunnable.listener.holder.adapter.activity).dismiss();
   }
}
