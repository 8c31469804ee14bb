/*
 * On a tap, closes the given dialog first and then refreshes the coupon list of the given
 * activity.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.ralrotra.client3235644.MyCouponActivity;

public final class DismissClickListener
  implements View.OnClickListener
{
  private MyCouponActivity activity;
  private Dialog dialog;
  
  public DismissClickListener(MyCouponActivity activity, Dialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }
  
  public final void onClick(View v)
  {
    dialog.dismiss();
    MyCouponActivity.refreshList(activity);
  }
}
