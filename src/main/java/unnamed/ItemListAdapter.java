package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3235644.view.CListGridView;

import java.util.ArrayList;

/**
 * Lists action items, colouring the one at selectedIndex differently.
 */
public final class ItemListAdapter extends BaseAdapter
{
  final CListGridView gridView;
  private ArrayList items;
  private LayoutInflater inflater;

  public ItemListAdapter(CListGridView paramCListGridView, ArrayList paramArrayList)
  {
    this.gridView = paramCListGridView;

    this.items = paramArrayList;
    this.inflater = ((LayoutInflater)CListGridView.activity(paramCListGridView).getSystemService("layout_inflater"));
  }

  @Override
  public final int getCount()
  {
    return this.items.size();
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }

  @Override
  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    ActionItem localActionItem = (ActionItem)this.items.get(paramInt);

    // A null item returns the given view unchanged, which may itself be null.
    if (localActionItem != null)
    {
      ItemViewHolder localItemViewHolder;
      // A view without a holder tag is not reused; a fresh row is inflated and tagged instead.
      if ((paramView != null) && (paramView.getTag() != null))
        localItemViewHolder = (ItemViewHolder)paramView.getTag();
      else
      {
        localItemViewHolder = new ItemViewHolder(this);
        paramView = this.inflater.inflate(2130903089, null);
        localItemViewHolder.titleView = ((TextView)paramView.findViewById(2131361877));
        localItemViewHolder.iconView = ((ImageView)paramView.findViewById(2131362017));
        paramView.setTag(localItemViewHolder);
      }
      // Both branches set a colour because rows are recycled; setting only one would leave another
      // row's colour behind.
      if (CListGridView.selectedIndex(this.gridView) == paramInt)
        localItemViewHolder.titleView.setTextColor(this.gridView.getResources().getColor(2131230820));
      else
        localItemViewHolder.titleView.setTextColor(this.gridView.getResources().getColor(2131230819));
      // Only iconType 10 and 11 show an icon.
      if (localActionItem.iconType == 10)
        localItemViewHolder.iconView.setImageResource(2130837515);
      else if (localActionItem.iconType == 11)
        localItemViewHolder.iconView.setImageResource(2130837514);
      else
        localItemViewHolder.iconView.setImageDrawable(null);
      localItemViewHolder.titleView.setText(localActionItem.title);
      // The click listener sits on the title view only, not the whole row.
      localItemViewHolder.titleView.setOnClickListener(new ItemClickListener(this, localActionItem));
    }
    return paramView;
  }
}
