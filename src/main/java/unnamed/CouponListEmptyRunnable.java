package unnamed;

import cn.ralrotra.client3235644.MyCouponActivity;

final class CouponListEmptyRunnable implements Runnable {
   private CouponPageLoadRunnable pageLoadRunnable;

   CouponListEmptyRunnable(CouponPageLoadRunnable pageLoadRunnable) {
      this.pageLoadRunnable = pageLoadRunnable;
   }

   /**
    * Hides the list (8 = GONE) and shows the empty view (0 = VISIBLE) when the combined list is
    * empty.
    */
   public final void run() {
      MyCouponActivity.getCouponListView(this.pageLoadRunnable.activity).setVisibility(8);
      MyCouponActivity.getEmptyView(this.pageLoadRunnable.activity).setVisibility(0);
   }
}
