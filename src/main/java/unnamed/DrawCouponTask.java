package unnamed;

import android.content.Context;

import cn.ralrotra.client3235644.MyCouponActivity;

public final class DrawCouponTask implements Runnable {
   final MyCouponActivity activity;
   private String key;

   public DrawCouponTask(MyCouponActivity activity, String key) {
      this.activity = activity;
      this.key = key;
   }

   /**
    * Redeems the key off the UI thread. Both success and failure are posted to the handler.
    */
   public final void run() {
      try {
         Context context = MyCouponActivity.getContext(this.activity);
         String url = AppConfig.getServerUrl(context, "") + "/weshop/coupon/WsDrawCoupon.json?key=" + this.key + AppConfig.getCommonParams(context);
         CouponDrawResult result = new CouponDrawResult(HttpClient.request(context, url, 0, true, false));
         if(result.status.success) {
            MyCouponActivity.getHandler(this.activity).post(new DrawCouponSuccessRunnable(this, result));
            return;
         }

         MyCouponActivity.getHandler(this.activity).post(new DrawCouponFailRunnable(this, result));
      } catch (Exception e) {
         // An exception posts nothing, so the progress dialog is left as it is.
         e.printStackTrace();
      }
   }
}
