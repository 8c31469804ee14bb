package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.MyCouponActivity;

/**
 * View button for type 2 coupons. It makes the same call as CouponViewClickListener, using the
 * coupon id.
 */
final class CouponViewTapListener
  implements View.OnClickListener
{
  private CouponAdapter adapter;
  private CouponInfo coupon;

  CouponViewTapListener(CouponAdapter paramCouponAdapter, CouponInfo paramCouponInfo)
  {
    this.adapter = paramCouponAdapter;
    this.coupon = paramCouponInfo;
  }

  @Override
  public final void onClick(View paramView)
  {
    MyCouponActivity.viewCoupon(this.adapter.activity, this.coupon.couponId);
  }
}
