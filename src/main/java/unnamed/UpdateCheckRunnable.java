/*
 * Asks the update endpoint for the latest version and posts the outcome to the option list's
 * handler. Success posts UpdateDialogRunnable with a summary message and the info's url. Otherwise
 * it posts UpdateResultRunnable with the parsed info, and any exception posts UpdateErrorRunnable.
 */
package unnamed;

import cn.ralrotra.client3235644.OptionListActivity;
import cn.ralrotra.client3235644.R;

final class UpdateCheckRunnable implements Runnable {
   final UpdateHolder holder;

   UpdateCheckRunnable(UpdateHolder holder) {
      this.holder = holder;
   }

   public final void run() {
      try {
         OptionListActivity activity = this.holder.adapter.activity;
         String url = AppConfig.getServerUrl(activity, "") + "/utility/Update." + AppConfig.pageExtension + "?" + AppConfig.getCommonParams(activity);
         UpdateInfo info = new UpdateInfo(HttpClient.request(activity, url, 0, true, true));
         if(info.status.success) {
            // The message has three lines, each a label, a full-width colon and a value: the app
            // label with the app name, then the version, then the size.
            String message = this.holder.adapter.activity.getString(R.string.update_app_label) + "：" + this.holder.adapter.activity.getString(R.string.update_app_name) + "\n" + this.holder.adapter.activity.getString(R.string.update_version) + "：" + info.version + "\n" + this.holder.adapter.activity.getString(R.string.update_size) + "：" + info.size;
            this.holder.adapter.activity.handler.post(new UpdateDialogRunnable(this, message, info.url));
            return;
         }

         this.holder.adapter.activity.handler.post(new UpdateResultRunnable(this, info));
         return;
      } catch (Exception e) {
         this.holder.adapter.activity.handler.post(new UpdateErrorRunnable(this, e));
      }
   }
}
