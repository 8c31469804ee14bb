/*
 * Completes a successful logout on the handler's thread: it clears the stored login and returns a
 * result carrying the isFromUserInfo flag to the caller. It then shows a success toast and closes
 * the option list screen.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import cn.ralrotra.client3235644.OptionListActivity;
import cn.ralrotra.client3235644.R;

final class LogoutSuccessRunnable implements Runnable {
   private LogoutRunnable logoutRunnable;

   LogoutSuccessRunnable(LogoutRunnable logoutRunnable) {
      this.logoutRunnable = logoutRunnable;
   }

   public final void run() {
      // Logged out: the kept login is cleared, in memory and in the login preferences.
      AppConfig.loginString = "";
      this.logoutRunnable.listener.holder.adapter.activity.getSharedPreferences("login", 0).edit().putString("loginstr", "").commit();
      Intent intent = new Intent();
      // The intent echoes the activity's fromUserInfo value under "isFromUserInfo".
      intent.putExtra("isFromUserInfo", this.logoutRunnable.listener.holder.adapter.activity.fromUserInfo);
      // The fixed result code and the intent are set before finish(), so they are in place when
      // the screen closes.
      this.logoutRunnable.listener.holder.adapter.activity.setResult(10099, intent);
      Toast.makeText(this.logoutRunnable.listener.holder.adapter.activity, this.logoutRunnable.listener.holder.adapter.activity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
      this.logoutRunnable.listener.holder.adapter.activity.finish();
      OptionListActivity.getProgressDialog(this.logoutRunnable.listener.holder.adapter.activity).dismiss();
   }
}
