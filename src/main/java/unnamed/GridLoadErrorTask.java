/*
 * Runs on the UI handler after GridLoadTask fails with an exception. It shows an alert carrying
 * the exception's message, and its retry and exit buttons reach the grid through owner.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.CListGridView;

final class GridLoadErrorTask
  implements Runnable
{
  final GridLoadTask owner;
  private Exception exception;

  GridLoadErrorTask(GridLoadTask owner, Exception exception)
  {
    this.owner = owner;
    this.exception = exception;
  }

  @Override
  public final void run()
  {
    // If building or showing the dialog throws, the exception is dropped and no alert appears.
    try
    {
      new AlertDialog.Builder(CListGridView.activity(this.owner.gridView)).setIcon(R.drawable.icon).setTitle(R.string.alert).setMessage(this.exception.getMessage()).setPositiveButton(R.string.warning_retry_ok, new ErrorRetryListener(this)).setNegativeButton(R.string.warning_exit, new ErrorExitListener(this)).show();
      return;
    }
    catch (Exception e)
    {
    }
  }
}
