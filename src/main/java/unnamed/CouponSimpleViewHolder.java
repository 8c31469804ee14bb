/*
 * Caches the icon, title and status views of an item_coupon_simple row for CouponAdapter's view
 * recycling.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3235644.MyCouponActivity;

public final class CouponSimpleViewHolder {
    ImageView icon;
    TextView status;
    TextView title;

    CouponSimpleViewHolder(MyCouponActivity activity) {
    }
}
