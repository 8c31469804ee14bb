/*
 * Handles messages for the coupon screen: what = 1, as sent by the accept and reject tasks,
 * refreshes the list, and every message is then passed to the base handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client3235644.MyCouponActivity;

public final class CouponHandler extends Handler
{
  private MyCouponActivity activity;
  
  public CouponHandler(MyCouponActivity activity)
  {
    this.activity = activity;
  }
  
  public final void handleMessage(Message msg)
  {
    if (msg.what == 1)
      MyCouponActivity.refreshList(activity);
    super.handleMessage(msg);
  }
}
