package unnamed;

import cn.ralrotra.client3235644.MyCouponActivity;

final class CouponShowEmptyRunnable implements Runnable {
   private CouponLoadRunnable loadRunnable;

   CouponShowEmptyRunnable(CouponLoadRunnable loadRunnable) {
      this.loadRunnable = loadRunnable;
   }

   /**
    * Hides the list (8 = GONE) and shows the empty view (0 = VISIBLE).
    */
   public final void run() {
      MyCouponActivity.getCouponListView(this.loadRunnable.activity).setVisibility(8);
      MyCouponActivity.getEmptyView(this.loadRunnable.activity).setVisibility(0);
   }
}
