/*
 * Builds the section rows shown with the grid from a list of action items. Each row's title is
 * coloured by whether it is the grid's selected index, its icon is chosen by iconType, and a title
 * tap is handled by ItemClickListener. Rows are recycled through an ItemViewHolder kept in the
 * view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.CListGridView;

import java.util.ArrayList;

public final class ItemListAdapter extends BaseAdapter
{
  final CListGridView gridView;
  private ArrayList items;
  private LayoutInflater inflater;

  public ItemListAdapter(CListGridView view, ArrayList items)
  {
    this.gridView = view;

    this.items = items;
    // The inflater comes from the grid's activity, so that activity must be set before this
    // adapter is built.
    this.inflater = ((LayoutInflater)CListGridView.activity(view).getSystemService(Context.LAYOUT_INFLATER_SERVICE));
  }

  @Override
  public final int getCount()
  {
    return this.items.size();
  }

  @Override
  public final Object getItem(int position)
  {
    return this.items.get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    ActionItem item = (ActionItem)this.items.get(position);

    // A null item leaves convertView untouched and returns it, which may be null.
    if (item != null)
    {
      ItemViewHolder holder;
      // A recycled view without a holder tag is not reused; a new row is inflated instead.
      if ((convertView != null) && (convertView.getTag() != null))
        holder = (ItemViewHolder)convertView.getTag();
      else
      {
        holder = new ItemViewHolder(this);
        // Inflating with no parent means the layout params on the row's XML root are not applied.
        convertView = this.inflater.inflate(R.layout.section_row, null);
        holder.titleView = ((TextView)convertView.findViewById(R.id.section_title));
        holder.iconView = ((ImageView)convertView.findViewById(R.id.section_icon));
        convertView.setTag(holder);
      }
      // The colour is set on every bind, so a recycled row never keeps a stale highlight.
      if (CListGridView.selectedIndex(this.gridView) == position)
        holder.titleView.setTextColor(this.gridView.getResources().getColor(R.color.section_text_selected));
      else
        holder.titleView.setTextColor(this.gridView.getResources().getColor(R.color.section_text));
      // Only iconType 10 and 11 show an icon.
      if (item.iconType == 10)
        holder.iconView.setImageResource(R.drawable.section_icon_a);
      else if (item.iconType == 11)
        holder.iconView.setImageResource(R.drawable.section_icon_b);
      else
        holder.iconView.setImageDrawable(null);
      holder.titleView.setText(item.title);
      // Only the title is clickable, not the whole row. A fresh listener per bind keeps the title
      // tied to the current item.
      holder.titleView.setOnClickListener(new ItemClickListener(this, item));
    }
    return convertView;
  }
}
