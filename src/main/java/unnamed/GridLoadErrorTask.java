package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3235644.view.CListGridView;

/**
 * Offers retry or exit after a page load threw, showing the exception message.
 */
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
    // A failure to build or show the dialog is ignored, leaving no prompt.
    try
    {
      new AlertDialog.Builder(CListGridView.activity(this.owner.gridView)).setIcon(2130837672).setTitle(2131165224).setMessage(this.exception.getMessage()).setPositiveButton(2131165223, new ErrorRetryListener(this)).setNegativeButton(2131165225, new ErrorExitListener(this)).show();
      return;
    }
    catch (Exception e)
    {
    }
  }
}
