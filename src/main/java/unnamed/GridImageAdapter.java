package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.component.MyGridImageView;
import cn.ralrotra.client3235644.view.CListGridView;

import java.util.ArrayList;

/**
 * Adapter for grid images; items starts as the list from gridItems and GridRefreshTask reassigns
 * it on later pages.
 */
public final class GridImageAdapter extends BaseAdapter
{
  private CListGridView gridView;
  ArrayList items;
  BaseActivity activity;

  GridImageAdapter(CListGridView paramCListGridView, BaseActivity paramBaseActivity)
  {
    this.gridView = paramCListGridView;
    this.items = CListGridView.gridItems(paramCListGridView);
    this.activity = paramBaseActivity;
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
    // The position doubles as the id.
    return paramInt;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    MyGridImageView localObject = null;
    GridItem localGridItem = (GridItem)this.items.get(paramInt);

    // Only a fresh view gets its square size; a recycled view keeps the layout it was built with.
    if (paramView == null)
    {
      // A null item with no view to recycle yields null instead of a view.
      if (localGridItem == null)
        return localObject;
      localObject = new MyGridImageView(this.activity, true);
      localObject.setLayoutParams(new AbsListView.LayoutParams(CListGridView.imageSize(this.gridView), CListGridView.imageSize(this.gridView)));
      localObject.setAdjustViewBounds(false);
    }
    else
      localObject = (MyGridImageView)paramView;
    // The image is requested at imageSize for both width and height, matching the square cell.
    this.activity.imageLoader.loadImage(this.activity, AlertHelper.getImageUrl(this.activity, localGridItem.imageUrl, CListGridView.imageSize(this.gridView), CListGridView.imageSize(this.gridView)), localObject, this.activity.placeholder, CListGridView.imageSize(this.gridView), CListGridView.imageSize(this.gridView), null, 0);
    localObject.setClickable(true);
    // A new listener on every bind makes a recycled view open the item now at this position.
    localObject.setOnClickListener(new GridItemClickListener(this, localGridItem));
    return localObject;
  }
}
