/*
 * Feeds the grid of square image tiles from the grid item list shared with CListGridView. It loads
 * each image at imageSize by imageSize and wires a tap to GridItemClickListener. It mirrors
 * GridCategoryAdapter, but reads the item before checking for a reusable view and keeps the
 * default scale type.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.component.MyGridImageView;
import cn.ralrotra.client3235644.view.CListGridView;

import java.util.ArrayList;

public final class GridImageAdapter extends BaseAdapter
{
  private CListGridView gridView;
  /**
   * Starts as the CListGridView.gridItems list; GridRefreshTask reassigns it and calls
   * notifyDataSetChanged when a later page arrives.
   */
  ArrayList items;
  BaseActivity activity;

  GridImageAdapter(CListGridView gridView, BaseActivity activity)
  {
    this.gridView = gridView;
    this.items = CListGridView.gridItems(gridView);
    this.activity = activity;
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
    MyGridImageView imageView = null;
    GridItem item = (GridItem)this.items.get(position);

    if (convertView == null)
    {
      // A null entry with no reusable view yields a null view.
      if (item == null)
        return imageView;
      imageView = new MyGridImageView(this.activity, true);
      imageView.setLayoutParams(new AbsListView.LayoutParams(CListGridView.imageSize(this.gridView), CListGridView.imageSize(this.gridView)));
      imageView.setAdjustViewBounds(false);
    }
    else
      imageView = (MyGridImageView)convertView;
    // Both the URL request and the loader get imageSize for width and height, so the image matches
    // the tile.
    this.activity.imageLoader.loadImage(this.activity, AlertHelper.getImageUrl(this.activity, item.imageUrl, CListGridView.imageSize(this.gridView), CListGridView.imageSize(this.gridView)), imageView, this.activity.placeholder, CListGridView.imageSize(this.gridView), CListGridView.imageSize(this.gridView), null, 0);
    imageView.setClickable(true);
    imageView.setOnClickListener(new GridItemClickListener(this, item));
    return imageView;
  }
}
