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

/**
 * Adapter for category cells; categories starts as the list from categoryItems and GridRefreshTask
 * reassigns it on later pages.
 */
public final class GridCategoryAdapter extends BaseAdapter
{
  private BaseActivity activity;
  final CListGridView gridView;
  ArrayList categories;

  GridCategoryAdapter(CListGridView paramCListGridView, BaseActivity paramBaseActivity)
  {
    this.gridView = paramCListGridView;
    this.categories = CListGridView.categoryItems(paramCListGridView);
    this.activity = paramBaseActivity;
  }

  @Override
  public final int getCount()
  {
    return this.categories.size();
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return this.categories.get(paramInt);
  }

  @Override
  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    MyGridImageView localObject = null;

    if (paramView == null)
    {
      // A null category with no view to recycle yields null instead of a view.
      if ((CategoryItem)this.categories.get(paramInt) == null)
        return localObject;
      localObject = new MyGridImageView(this.activity, true);
      localObject.setLayoutParams(new AbsListView.LayoutParams(CListGridView.imageSize(this.gridView), CListGridView.imageSize(this.gridView)));
      localObject.setAdjustViewBounds(false);
      // Size and centred scaling are set only on fresh views; recycled views keep them.
      localObject.setScaleType(ImageView.ScaleType.CENTER);
    }
    else
      localObject = (MyGridImageView)paramView;
    CategoryItem localCategoryItem = (CategoryItem)this.categories.get(paramInt);
    // Unlike grid images, only the width goes to getImageUrl (height 0) and the height passed to
    // loadImage is 0.
    this.activity.imageLoader.loadImage(this.activity, AlertHelper.getImageUrl(this.activity, localCategoryItem.imageUrl, CListGridView.imageSize(this.gridView), 0), localObject, this.activity.placeholder, CListGridView.imageSize(this.gridView), 0, null, 0);
    localObject.setClickable(true);
    // Rebinding the listener makes a recycled cell open the category now at this position.
    localObject.setOnClickListener(new CategoryClickListener(this, localCategoryItem));
    return localObject;
  }
}
