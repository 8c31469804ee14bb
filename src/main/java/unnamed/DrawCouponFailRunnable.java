/*
 * Posted by DrawCouponTask when the draw request returns a failed status; it closes the activity's
 * progress dialog and shows the reply's status message as a short toast.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3235644.MyCouponActivity;

final class DrawCouponFailRunnable implements Runnable {
   private DrawCouponTask drawTask;
   private CouponDrawResult drawResult;

   DrawCouponFailRunnable(DrawCouponTask drawTask, CouponDrawResult drawResult) {
      this.drawTask = drawTask;
      this.drawResult = drawResult;
   }

   public final void run() {
      MyCouponActivity.getProgressDialog(this.drawTask.activity).dismiss();
      Toast.makeText(MyCouponActivity.getContext(this.drawTask.activity), this.drawResult.status.message, Toast.LENGTH_SHORT).show();
   }
}
