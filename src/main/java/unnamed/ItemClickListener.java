package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.CListGridView;

/**
 * Opens the tapped action first, then reloads the grid.
 */
final class ItemClickListener
  implements View.OnClickListener
{
  private ItemListAdapter owner;
  private ActionItem item;

  ItemClickListener(ItemListAdapter paramItemListAdapter, ActionItem paramActionItem)
  {
    this.owner = paramItemListAdapter;
    this.item = paramActionItem;
  }

  @Override
  public final void onClick(View paramView)
  {
    CListGridView.openItem(this.owner.gridView, this.item);
    CListGridView.reloadGrid(this.owner.gridView);
  }
}
