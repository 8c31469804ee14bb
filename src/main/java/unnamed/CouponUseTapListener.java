package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.MyCouponActivity;

/**
 * Use button for type 2 coupons. It makes the same call as CouponUseClickListener, using the
 * coupon id.
 */
final class CouponUseTapListener
  implements View.OnClickListener
{
  private CouponAdapter adapter;
  private CouponInfo coupon;

  CouponUseTapListener(CouponAdapter paramCouponAdapter, CouponInfo paramCouponInfo)
  {
    this.adapter = paramCouponAdapter;
    this.coupon = paramCouponInfo;
  }

  @Override
  public final void onClick(View paramView)
  {
    MyCouponActivity.useCoupon(this.adapter.activity, this.coupon.couponId);
  }
}
