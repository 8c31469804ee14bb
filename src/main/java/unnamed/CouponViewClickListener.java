/*
 * Calls MyCouponActivity.viewCoupon with the adapter's activity and the id of the coupon captured
 * at bind time; CouponAdapter attaches it to type 1 and 3 full rows.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.MyCouponActivity;

final class CouponViewClickListener
  implements View.OnClickListener
{
  private CouponAdapter adapter;
  private CouponInfo coupon;

  CouponViewClickListener(CouponAdapter adapter, CouponInfo coupon)
  {
    this.adapter = adapter;
    this.coupon = coupon;
  }

  @Override
  public final void onClick(View v)
  {
    MyCouponActivity.viewCoupon(this.adapter.activity, this.coupon.couponId);
  }
}
