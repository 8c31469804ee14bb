package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.MyCouponActivity;

final class CouponShowListRunnable implements Runnable {
   private CouponLoadRunnable loadRunnable;

   CouponShowListRunnable(CouponLoadRunnable loadRunnable) {
      this.loadRunnable = loadRunnable;
   }

   /**
    * Shows the list, hides the empty view and sets a new adapter over the
    * current coupons.
    */
   public final void run() {
      MyCouponActivity.getCouponListView(this.loadRunnable.activity).setVisibility(View.VISIBLE);
      MyCouponActivity.getEmptyView(this.loadRunnable.activity).setVisibility(View.GONE);
      MyCouponActivity.getCouponListView(this.loadRunnable.activity).setAdapter(new CouponAdapter(this.loadRunnable.activity, MyCouponActivity.getContext(this.loadRunnable.activity), MyCouponActivity.getCoupons(this.loadRunnable.activity)));
   }
}
