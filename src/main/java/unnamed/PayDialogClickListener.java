/*
 * Dialog button handler for the pay screen. It dismisses the dialog, sets the activity result to
 * the action item's uiControl value and finishes, the same exit PayResultHandler takes for
 * "{9000}".
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3235644.PaylistActivity;

public final class PayDialogClickListener implements DialogInterface.OnClickListener {
   private PaylistActivity activity;

   public PayDialogClickListener(PaylistActivity activity) {
      this.activity = activity;
   }

   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      this.activity.setResult(this.activity.actionItem.uiControl);
      this.activity.finish();
   }
}
