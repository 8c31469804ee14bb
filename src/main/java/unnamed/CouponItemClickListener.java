/*
 * Opens the action attached to a tapped coupon through ActionLauncher with the activity's context;
 * a coupon whose action item is null ignores the tap.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3235644.MyCouponActivity;

public final class CouponItemClickListener implements AdapterView.OnItemClickListener {
   private MyCouponActivity activity;

   public CouponItemClickListener(MyCouponActivity activity) {
      this.activity = activity;
   }

   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // The list position is shifted down by one before indexing, so position 1 maps to coupon 0
      // of the activity's list.
      if(((CouponInfo)MyCouponActivity.getCoupons(this.activity).get(position - 1)).actionItem != null) {
         ActionLauncher.launch(MyCouponActivity.getContext(this.activity), ((CouponInfo)MyCouponActivity.getCoupons(this.activity).get(position - 1)).actionItem, null);
      }

   }
}
