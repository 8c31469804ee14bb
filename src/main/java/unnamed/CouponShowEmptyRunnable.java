/*
 * Posted by CouponLoadRunnable when the fetched coupon list is null or empty; it changes the
 * activity's views, which it reaches through the loader's activity field.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.MyCouponActivity;

final class CouponShowEmptyRunnable implements Runnable {
   private CouponLoadRunnable loadRunnable;

   CouponShowEmptyRunnable(CouponLoadRunnable loadRunnable) {
      this.loadRunnable = loadRunnable;
   }

   /**
    * Hides the list and shows the empty view.
    */
   public final void run() {
      MyCouponActivity.getCouponListView(this.loadRunnable.activity).setVisibility(View.GONE);
      MyCouponActivity.getEmptyView(this.loadRunnable.activity).setVisibility(View.VISIBLE);
   }
}
