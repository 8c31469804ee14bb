/*
 * Fetches payment info for an action item in doInBackground and continues on the UI thread
 * according to the pay type. The parsed PayInfoResult is stored on the activity, and the returned
 * Boolean says whether its status succeeded. onPostExecute then reads the order number from that
 * stored result. Type 1 records the payment with PayRecorder, type 2 checks its status with
 * PayStatusChecker, and other types do nothing further.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.ralrotra.client3235644.PaylistActivity;

public final class PayTask extends AsyncTask {
   final PaylistActivity activity;
   private ActionItem actionItem;
   private Context context;
   private int payType;

   protected final Object doInBackground(Object[] params) {
      return this.requestPayInfo();
   }

   protected final void onPostExecute(Object resultObject) {
      Boolean result = (Boolean)resultObject;
      if(result.booleanValue()) {
         try {
            String orderNo;
            switch(this.payType) {
            case 1:
               // When recording succeeds, the current progress dialog is dismissed and replaced by
               // a new one from AlertHelper.showProgress, which is stored on the activity.
               if((new PayRecorder()).record(PaylistActivity.getPayInfo(this.activity).orderNo, PaylistActivity.getPayAccount(this.activity), 1, this.activity)) {
                  this.activity.dismissProgressDialog();
                  PaylistActivity.setProgressDialog(this.activity, AlertHelper.showProgress(this.activity, (String)null, this.activity.getString(2131165265), false));
                  break;
               }
               break;
            case 2:
               this.activity.dismissProgressDialog();
               orderNo = PaylistActivity.getPayInfo(this.activity).orderNo;
               // A non-zero check result opens a dialog whose buttons go to PayConfirmListener and
               // PayCancelListener; zero shows nothing more.
               if(0 != PayStatusChecker.check(this.activity, (String)null, (String)null, orderNo, "00")) {
                  AlertDialog.Builder builder;
                  (builder = new AlertDialog.Builder(this.activity)).setIcon(2130837672).setTitle(2131165224).setMessage(2131165522).setPositiveButton(2131165445, new PayConfirmListener(this)).setNegativeButton(2131165436, new PayCancelListener(this));
                  builder.create().show();
               }
            }
         } catch (Exception e) {
            // Any exception in either branch ends in a short toast instead.
            Toast.makeText(this.activity, 2131165418, 0).show();
         }
      }

      super.onPostExecute(result);
   }

   public PayTask(PaylistActivity activity, ActionItem actionItem, Context context, int payType) {
      this.activity = activity;
      this.actionItem = actionItem;
      this.context = context;
      this.payType = payType;
   }

   private Boolean requestPayInfo() {
      boolean success;
      try {
         success = true;
         // E.g. payType 2 adds "&PayType=2"; ZID is the item's zid and zidSuffix joined without a
         // separator.
         String url = AppConfig.getServerUrl(this.context, this.actionItem.serverPath) + "/pay/PayGet." + AppConfig.pageExtension + "?ActionID=" + this.actionItem.actionId + "&SourceID=" + this.actionItem.sourceId + "&ZID=" + this.actionItem.zid + this.actionItem.zidSuffix + "&PayType=" + this.payType + "&UIControl=" + this.actionItem.uiControl + AppConfig.getCommonParams(this.context);
         // The item's timeout is passed unchanged, and the flag after it is false only when that
         // timeout is negative.
         PaylistActivity.setPayInfo(this.activity, new PayInfoResult(HttpClient.request(this.context, url, this.actionItem.timeout, this.actionItem.timeout >= 0, false)));
         if(!PaylistActivity.getPayInfo(this.activity).status.success) {
            success = false;
         }
      } catch (Exception e) {
         e.printStackTrace();
         success = false;
      }

      return Boolean.valueOf(success);
   }
}
