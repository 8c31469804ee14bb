/*
 * Does the same as CouponViewClickListener, calling MyCouponActivity.viewCoupon with the bound
 * coupon's id, but CouponAdapter attaches this one to the view button of type 2 full rows.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.MyCouponActivity;

final class CouponViewTapListener
  implements View.OnClickListener
{
  private CouponAdapter adapter;
  private CouponInfo coupon;

  CouponViewTapListener(CouponAdapter adapter, CouponInfo coupon)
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
