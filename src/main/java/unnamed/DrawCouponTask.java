/*
 * Sends a coupon key to the draw endpoint, parses the reply and posts the outcome to the
 * activity's handler. Success posts DrawCouponSuccessRunnable and a failed status posts
 * DrawCouponFailRunnable. Every path, including an exception, posts a runnable that closes the
 * activity's progress dialog.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import cn.ralrotra.client3235644.MyCouponActivity;

public final class DrawCouponTask implements Runnable {
   final MyCouponActivity activity;
   private String key;

   public DrawCouponTask(MyCouponActivity activity, String key) {
      this.activity = activity;
      this.key = key;
   }

   public final void run() {
      try {
         Context context = MyCouponActivity.getContext(this.activity);
         // The key is concatenated into the query exactly as given, without encoding.
         String url = AppConfig.getServerUrl(context, "") + "/weshop/coupon/WsDrawCoupon.json?key=" + this.key + AppConfig.getCommonParams(context);
         CouponDrawResult result = new CouponDrawResult(HttpClient.request(context, url, 0, true, false));
         if(result.status.success) {
            MyCouponActivity.getHandler(this.activity).post(new DrawCouponSuccessRunnable(this, result));
            // Returning here keeps the failure runnable from also being posted.
            return;
         }

         MyCouponActivity.getHandler(this.activity).post(new DrawCouponFailRunnable(this, result));
      } catch (final Exception e) {
         // An exception closes the progress dialog and shows its message.
         e.printStackTrace();
         MyCouponActivity.getHandler(this.activity).post(new Runnable() {
            public final void run() {
               MyCouponActivity.getProgressDialog(activity).dismiss();
               Toast.makeText(MyCouponActivity.getContext(activity), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
         });
      }
   }
}
