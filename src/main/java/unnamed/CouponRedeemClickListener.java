/*
 * Reads the coupon key typed into the redeem dialog and passes it to MyCouponActivity.drawCoupon
 * when the text is non-empty.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client3235644.MyCouponActivity;

public final class CouponRedeemClickListener implements View.OnClickListener {
   private MyCouponActivity activity;
   private EditText input;
   private Dialog dialog;

   public CouponRedeemClickListener(MyCouponActivity activity, EditText input, Dialog dialog) {
      this.activity = activity;
      this.input = input;
      this.dialog = dialog;
   }

   public final void onClick(View view) {
      if(this.input.getText().length() > 0 && !this.input.getText().equals("")) {
         MyCouponActivity.drawCoupon(this.activity, this.input.getText().toString());
      }

      // The dialog closes whether or not a key was submitted.
      this.dialog.dismiss();
   }
}
