/*
 * Closes the dialog it was built with when the clicked view is tapped, and does nothing else with
 * the click.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.ralrotra.client3235644.MyCouponActivity;

public final class DismissDialogClickListener implements View.OnClickListener {
   private Dialog dialog;

   public DismissDialogClickListener(MyCouponActivity activity, Dialog dialog) {
      this.dialog = dialog;
   }

   public final void onClick(View view) {
      this.dialog.dismiss();
   }
}
