/*
 * Posted by DrawCouponTask after a successful draw; it closes the progress dialog first, then
 * hands the drawn coupon from the result to MyCouponActivity.showDrawnCoupon.
 */
package unnamed;

import cn.ralrotra.client3235644.MyCouponActivity;

final class DrawCouponSuccessRunnable implements Runnable {
   private DrawCouponTask drawTask;
   private CouponDrawResult drawResult;

   DrawCouponSuccessRunnable(DrawCouponTask drawTask, CouponDrawResult drawResult) {
      this.drawTask = drawTask;
      this.drawResult = drawResult;
   }

   public final void run() {
      MyCouponActivity.getProgressDialog(this.drawTask.activity).dismiss();
      MyCouponActivity.showDrawnCoupon(this.drawTask.activity, this.drawResult.drawnCoupon);
   }
}
