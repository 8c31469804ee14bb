/*
 * Posted to the activity's handler after a page load leaves a non-empty coupon list; it hands off
 * to MyCouponActivity.showCoupons.
 */
package unnamed;

import cn.ralrotra.client3235644.MyCouponActivity;

final class CouponListShowRunnable implements Runnable {
   private CouponPageLoadRunnable pageLoadRunnable;

   CouponListShowRunnable(CouponPageLoadRunnable pageLoadRunnable) {
      this.pageLoadRunnable = pageLoadRunnable;
   }

   public final void run() {
      MyCouponActivity.showCoupons(this.pageLoadRunnable.activity);
   }
}
