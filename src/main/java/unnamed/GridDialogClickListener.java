package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client3235644.view.CListGridView;

/**
 * Maps a dialog choice to the status actions, the reload entry, or nothing.
 */
public final class GridDialogClickListener
  implements DialogInterface.OnClickListener
{
  private CListGridView gridView;
  private ResponseStatus result;
  private Context context;

  public GridDialogClickListener(CListGridView gridView, ResponseStatus result, Context context)
  {
    this.gridView = gridView;
    this.result = result;
    this.context = context;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // Indices below the action count launch that action; with three actions, 0 to 2 launch and 3
    // reloads. With noRefresh set, index 3 does nothing.
    if (which < this.result.actions.size())
      ActionLauncher.launch(this.context, (ActionItem)this.result.actions.get(which), null);
    // The entry right after the actions reloads the page
    else if ((which == this.result.actions.size()) && (!this.result.noRefresh))
      new Thread(CListGridView.loadTask(this.gridView)).start();
  }
}
