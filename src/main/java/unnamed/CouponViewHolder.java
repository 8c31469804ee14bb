/*
 * Caches the five views of a plain item_coupon row, which CouponAdapter uses for type 1 and 3
 * coupons whose couponId is 0.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3235644.MyCouponActivity;

public final class CouponViewHolder {
	ImageView icon;
	TextView title;
	TextView amount;
	TextView expiry;
	TextView validity;

	CouponViewHolder(MyCouponActivity activity) {
	}
}
