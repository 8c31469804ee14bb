/*
 * Exit button of the load-error dialog built by GridLoadErrorTask; it finishes the grid's
 * activity, reached through the task's owning GridLoadTask.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3235644.view.CListGridView;

final class ErrorExitListener
  implements DialogInterface.OnClickListener
{
  private GridLoadErrorTask owner;

  ErrorExitListener(GridLoadErrorTask owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    CListGridView.activity(this.owner.owner.gridView).finish();
  }
}
