/*
 * Fetches the user's coupon list in one request and stores it in the activity. It then posts
 * CouponShowListRunnable or CouponShowEmptyRunnable to the activity's handler, so the views change
 * on that handler's thread.
 */
package unnamed;

import android.content.Context;

import cn.ralrotra.client3235644.MyCouponActivity;

public final class CouponLoadRunnable implements Runnable {
   final MyCouponActivity activity;

   public CouponLoadRunnable(MyCouponActivity activity) {
      this.activity = activity;
   }

   public final void run() {
      try {
         Context context = MyCouponActivity.getContext(this.activity);
         String url = AppConfig.getServerUrl(context, "") + "/weshop/coupon/wsusercouponlist.json?ft=-2" + AppConfig.getCommonParams(context);
         CouponListResult result = new CouponListResult(HttpClient.request(context, url, 0, true, false));
         // A failed status posts nothing, so the list and empty views stay as they were;
         // exceptions are only printed.
         if(result.status.success) {
            MyCouponActivity.replaceCoupons(this.activity, result.coupons);
            if(MyCouponActivity.getCoupons(this.activity) != null && MyCouponActivity.getCoupons(this.activity).size() > 0) {
               MyCouponActivity.getHandler(this.activity).post(new CouponShowListRunnable(this));
            } else {
               MyCouponActivity.getHandler(this.activity).post(new CouponShowEmptyRunnable(this));
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
