/*
 * Runs on the thread started by LogoutConfirmListener. It requests the logout endpoint and reads
 * the reply's StatusInfo field into a ResponseStatus. It then posts LogoutSuccessRunnable or
 * LogoutFailRunnable to the activity's handler, so all UI work happens on that handler's thread.
 */
package unnamed;

import cn.ralrotra.client3235644.OptionListActivity;

final class LogoutRunnable implements Runnable {
   final LogoutConfirmListener listener;

   LogoutRunnable(LogoutConfirmListener listener) {
      this.listener = listener;
   }

   public final void run() {
      try {
         OptionListActivity activity = this.listener.holder.adapter.activity;
         String url = AppConfig.getServerUrl(activity, "") + "/weshop/login/WsUserLogout." + AppConfig.pageExtension + "?" + AppConfig.getCommonParams(activity);
         // Only the StatusInfo field decides the outcome; nothing else in the reply is read.
         if((new ResponseStatus(HttpClient.request(activity, url, 0, true, false).getField("StatusInfo"))).success) {
            this.listener.holder.adapter.activity.handler.post(new LogoutSuccessRunnable(this));
         } else {
            this.listener.holder.adapter.activity.handler.post(new LogoutFailRunnable(this));
         }
      } catch (Exception e) {
         // An exception is printed and handled as a failed logout.
         e.printStackTrace();
         this.listener.holder.adapter.activity.handler.post(new LogoutFailRunnable(this));
      }
   }
}
