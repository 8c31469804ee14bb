/*
 * Handles payment result messages on the pay screen, acting only on messages whose what is 1. It
 * closes the progress dialog and cuts the status code out of the result string. It then checks the
 * signature against the sign kept in the activity's pay info, and either finishes the screen or
 * shows an alert.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client3235644.PaylistActivity;

public final class PayResultHandler extends Handler {
   private PaylistActivity activity;

   public PayResultHandler(PaylistActivity activity) {
      this.activity = activity;
   }

   public final void handleMessage(Message message) {
      try {
         String result = (String)message.obj;
         switch(message.what) {
         case 1:
            this.activity.dismissProgressDialog();

            try {
               // Extract the "{code}" part that follows "resultStatus="
               int start = "resultStatus=".length() + result.indexOf("resultStatus=");
               // E.g. "resultStatus={123};memo=x" sets start just after the equals sign, and
               // status becomes "{123}", the text through the first closing brace.
               String status = result.substring(start, result.indexOf("}", start) + 1);
               // A checkSign result of 1 shows an alert and skips the status handling.
               if((new PayResultParser(result)).checkSign(PaylistActivity.getPayInfo(this.activity).sign) == 1) {
                  AlertHelper.showAlert(this.activity, this.activity.getString(2131165224), this.activity.getResources().getString(2131165416), 17301543);
                  break;
               }

               if(status.equals("{9000}")) {
                  this.activity.setResult(this.activity.actionItem.uiControl);
                  this.activity.finish();
                  break;
               }

               // The message resource is looked up by name from the digits inside the braces, e.g.
               // {123} gives alpay_error_123; a name with no resource makes getString throw, and
               // the catch then shows the raw result.
               AlertHelper.showAlert(this.activity, this.activity.getString(2131165224), this.activity.getString(this.activity.getResources().getIdentifier("alpay_error_" + status.substring(1, status.length() - 1), "string", this.activity.getPackageName())), 2130837752);
            } catch (Exception e) {
               e.printStackTrace();
               AlertHelper.showAlert(this.activity, this.activity.getString(2131165224), result, 2130837752);
            }
            break;
         default:
            break;
         }

         super.handleMessage(message);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
