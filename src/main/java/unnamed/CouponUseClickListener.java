package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.MyCouponActivity;

/**
 * Use button for type 1 and 3 coupons. It passes the coupon id and the adapter's activity to
 * MyCouponActivity.useCoupon.
 */
final class CouponUseClickListener
  implements View.OnClickListener
{
  private CouponAdapter adapter;
  private CouponInfo coupon;

  CouponUseClickListener(CouponAdapter paramCouponAdapter, CouponInfo paramCouponInfo)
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
