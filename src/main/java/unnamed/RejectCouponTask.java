/*
 * Asks the server to reject the coupon with the given logId and, if the reply's StatusInfo field
 * reports success, sends a message with what = 1 through the activity's handler; CouponHandler
 * answers that code by refreshing the list.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import cn.ralrotra.client3235644.MyCouponActivity;

public final class RejectCouponTask implements Runnable
{
  private MyCouponActivity activity;
  private int logId;
  
  public RejectCouponTask(MyCouponActivity activity, int logId)
  {
    this.activity = activity;
    this.logId = logId;
  }
  
  public final void run()
  {
    try
    {
      Context context = MyCouponActivity.getAppContext(activity);
      String url = AppConfig.getServerUrl(context, "") + "/weshop/coupon/WsRejectCoupon.json?logId=" + logId + AppConfig.getCommonParams(context);
      if (new ResponseStatus(HttpClient.request(context, url, 0, true, false).getField("StatusInfo")).success)
      {
        Message msg = new Message();
        
        msg.what = 1;
        MyCouponActivity.getHandler(activity).sendMessage(msg);
      }
    }
    catch (Exception e)
    {
      // Exceptions, including network failures, are printed and dropped, so a failed request
      // leaves the list as it was.
      e.printStackTrace();
    }
  }
}
