/*
 * Shows an alert saying the shake found nothing, with a single exit button handled by
 * ShakeCancelListener. Failures while building or showing the alert are printed and dropped.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.CShakeView;

public final class ShakeErrorTask
  implements Runnable
{
  private CShakeView shakeView;

  public ShakeErrorTask(CShakeView shakeView)
  {
    this.shakeView = shakeView;
  }

  @Override
  public final void run()
  {
    try
    {
      new AlertDialog.Builder(CShakeView.context(this.shakeView)).setIcon(R.drawable.icon).setTitle(R.string.alert).setMessage(R.string.shake_nothing).setNegativeButton(R.string.warning_exit, new ShakeCancelListener(this)).show();
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
