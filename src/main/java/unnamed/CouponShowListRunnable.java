package unnamed;

import cn.ralrotra.client3235644.MyCouponActivity;

final class CouponShowListRunnable implements Runnable {
   private CouponLoadRunnable loadRunnable;

   CouponShowListRunnable(CouponLoadRunnable loadRunnable) {
      this.loadRunnable = loadRunnable;
   }

   /**
    * Shows the list (0 = VISIBLE), hides the empty view (8 = GONE) and sets a new adapter over the
    * current coupons.
    */
   public final void run() {
      MyCouponActivity.getCouponListView(this.loadRunnable.activity).setVisibility(0);
      MyCouponActivity.getEmptyView(this.loadRunnable.activity).setVisibility(8);
      MyCouponActivity.getCouponListView(this.loadRunnable.activity).setAdapter(new CouponAdapter(this.loadRunnable.activity, MyCouponActivity.getContext(this.loadRunnable.activity), MyCouponActivity.getCoupons(this.loadRunnable.activity)));
   }
}
