/*
 * Runnable that reloads by calling MyCouponActivity.refreshCoupons on its activity, the same call
 * CouponRefreshRunnable makes.
 */
package unnamed;

import cn.ralrotra.client3235644.MyCouponActivity;

public final class CouponReloadRunnable implements Runnable {
   private MyCouponActivity activity;

   public CouponReloadRunnable(MyCouponActivity activity) {
      this.activity = activity;
   }

   public final void run() {
      MyCouponActivity.refreshCoupons(this.activity);
   }
}
