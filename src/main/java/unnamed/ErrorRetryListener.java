/*
 * Retry button of the load-error dialog: it shows the loading dialog again and reruns the grid's
 * load task on a new thread. The page and request are left as they were, so the same page is
 * fetched again.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3235644.view.CListGridView;

final class ErrorRetryListener
  implements DialogInterface.OnClickListener
{
  private GridLoadErrorTask owner;

  ErrorRetryListener(GridLoadErrorTask owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    CListGridView.loadingDialog(this.owner.owner.gridView).show();
    new Thread(CListGridView.loadTask(this.owner.owner.gridView)).start();
  }
}
