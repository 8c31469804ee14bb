/*
 * Row tap from ItemListAdapter: it opens the tapped action item through the grid view and then
 * reloads the grid, in that order.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.CListGridView;

final class ItemClickListener
  implements View.OnClickListener
{
  private ItemListAdapter owner;
  private ActionItem item;

  ItemClickListener(ItemListAdapter adapter, ActionItem actionItem)
  {
    this.owner = adapter;
    this.item = actionItem;
  }

  @Override
  public final void onClick(View view)
  {
    CListGridView.openItem(this.owner.gridView, this.item);
    CListGridView.reloadGrid(this.owner.gridView);
  }
}
