/*
 * Feeds a grid of square category tiles from the category list shared with CListGridView. Each
 * tile's image is loaded through the activity's image loader, and a tap starts a category load
 * through CategoryClickListener. GridRefreshTask installs a new adapter for page 1, and on later
 * pages it reassigns categories and notifies the change.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.component.MyGridImageView;
import cn.ralrotra.client3235644.view.CListGridView;

import java.util.ArrayList;

public final class GridCategoryAdapter extends BaseAdapter
{
  private BaseActivity activity;
  final CListGridView gridView;
  /**
   * This is the same list object as CListGridView.categoryItems at construction; GridRefreshTask
   * reassigns it when appending pages.
   */
  ArrayList categories;

  GridCategoryAdapter(CListGridView gridView, BaseActivity activity)
  {
    this.gridView = gridView;
    this.categories = CListGridView.categoryItems(gridView);
    this.activity = activity;
  }

  @Override
  public final int getCount()
  {
    return this.categories.size();
  }

  @Override
  public final Object getItem(int position)
  {
    return this.categories.get(position);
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

    if (convertView == null)
    {
      // With no view to reuse and no item at this position, no view is built and null is returned.
      if (this.categories.get(position) == null)
        return imageView;
      imageView = new MyGridImageView(this.activity, true);
      // Tiles are square, imageSize on each side, and CENTER shows the image unscaled in the
      // middle of the tile.
      imageView.setLayoutParams(new AbsListView.LayoutParams(CListGridView.imageSize(this.gridView), CListGridView.imageSize(this.gridView)));
      imageView.setAdjustViewBounds(false);
      imageView.setScaleType(ImageView.ScaleType.CENTER);
    }
    else
      imageView = (MyGridImageView)convertView;
    CategoryItem item = (CategoryItem)this.categories.get(position);
    // Unlike grid images, only the width goes to getImageUrl (height 0) and the height passed to
    // loadImage is 0.
    this.activity.imageLoader.loadImage(this.activity, AlertHelper.getImageUrl(this.activity, item.imageUrl, CListGridView.imageSize(this.gridView), 0), imageView, this.activity.placeholder, CListGridView.imageSize(this.gridView), 0, null, 0);
    imageView.setClickable(true);
    // A new listener is attached on every bind, so a recycled tile always opens the category it
    // now shows.
    imageView.setOnClickListener(new CategoryClickListener(this, item));
    return imageView;
  }
}
