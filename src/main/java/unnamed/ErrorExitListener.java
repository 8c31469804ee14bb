package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3235644.view.CListGridView;

/**
 * Exit button of the load error dialog: finishes the activity hosting the grid.
 */
final class ErrorExitListener
  implements DialogInterface.OnClickListener
{
  private GridLoadErrorTask owner;

  ErrorExitListener(GridLoadErrorTask paramGridLoadErrorTask)
  {
    this.owner = paramGridLoadErrorTask;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    CListGridView.activity(this.owner.owner.gridView).finish();
  }
}
