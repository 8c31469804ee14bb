/*
 * Caches the views of an item_coupon_full row, so CouponAdapter can rebind a recycled row without
 * looking them up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3235644.MyCouponActivity;

public final class CouponFullViewHolder {
	ImageView icon;
    TextView limit;
    TextView title;
    TextView amount;
    TextView expiry;
    TextView validity;
    TextView useButton;
    TextView viewButton;

    CouponFullViewHolder(MyCouponActivity activity) {
    }
}
