package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.MyCouponActivity;

final class CouponListEmptyRunnable implements Runnable {
   private CouponPageLoadRunnable pageLoadRunnable;

   CouponListEmptyRunnable(CouponPageLoadRunnable pageLoadRunnable) {
      this.pageLoadRunnable = pageLoadRunnable;
   }

   /**
    * Hides the list and shows the empty view when the combined list is
    * empty.
    */
   public final void run() {
      MyCouponActivity.getCouponListView(this.pageLoadRunnable.activity).setVisibility(View.GONE);
      MyCouponActivity.getEmptyView(this.pageLoadRunnable.activity).setVisibility(View.VISIBLE);
   }
}
