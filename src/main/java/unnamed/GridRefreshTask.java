/*
 * Merges the last loaded page into the grid. It optionally clears the accumulated lists, refreshes
 * the action items, and appends either the page's grid items or, only when there are none, its
 * categories. It then points the grid at the right adapter. Because it touches adapters and views,
 * it belongs on the UI thread. It ends by clearing the loading flag, telling the activity the page
 * is loaded and dismissing the loading dialog.
 */
package unnamed;

import cn.ralrotra.client3235644.view.CListGridView;

import java.util.ArrayList;

public final class GridRefreshTask
  implements Runnable
{
  private CListGridView gridView;

  public GridRefreshTask(CListGridView gridView)
  {
    this.gridView = gridView;
  }

  @Override
  public final void run()
  {
    if (CListGridView.isReset(this.gridView))
    {
      CListGridView.gridItems(this.gridView).clear();
      CListGridView.categoryItems(this.gridView).clear();
    }
    // Emptiness is checked after any reset. An empty grid has the action items shown afresh, while
    // a grid with content has them updated.
    if ((CListGridView.gridItems(this.gridView).size() <= 0) && (CListGridView.categoryItems(this.gridView).size() <= 0))
      this.gridView.showActionItems(CListGridView.pageData(this.gridView).actions);
    else
      CListGridView.updateItems(this.gridView, CListGridView.pageData(this.gridView).actions);
    // Grid items win over categories, so a page with both only adds its grid items.
    if (CListGridView.pageData(this.gridView).gridItems.size() > 0)
    {
      for (GridItem item : (ArrayList<GridItem>)CListGridView.pageData(this.gridView).gridItems)
        CListGridView.gridItems(this.gridView).add(item);
      // Later pages reuse the existing adapter, the first page gets a new one
      if (CListGridView.currentPage(this.gridView) > 1)
      {
        // If the current adapter is not a GridImageAdapter, the cast throws and is swallowed. The
        // adapter is left as it was, though the items are already appended.
        try
        {
          GridImageAdapter adapter = (GridImageAdapter)CListGridView.gridView(this.gridView).getAdapter();
          adapter.items = CListGridView.gridItems(this.gridView);
          adapter.notifyDataSetChanged();
        }
        catch (Exception e)
        {
        }
      }
      else
        CListGridView.gridView(this.gridView).setAdapter(new GridImageAdapter(this.gridView, CListGridView.activity(this.gridView)));
    }
    else if (CListGridView.pageData(this.gridView).categories.size() > 0)
    {
      for (CategoryItem category : (ArrayList<CategoryItem>)CListGridView.pageData(this.gridView).categories)
        CListGridView.categoryItems(this.gridView).add(category);
      // The same paging rule applies as for grid items: page 1 gets a new GridCategoryAdapter and
      // later pages reuse the current one.
      if (CListGridView.currentPage(this.gridView) > 1)
      {
        try
        {
          GridCategoryAdapter adapter = (GridCategoryAdapter)CListGridView.gridView(this.gridView).getAdapter();
          adapter.categories = CListGridView.categoryItems(this.gridView);
          adapter.notifyDataSetChanged();
        }
        catch (Exception e)
        {
        }
      }
      else
        CListGridView.gridView(this.gridView).setAdapter(new GridCategoryAdapter(this.gridView, CListGridView.activity(this.gridView)));
    }
    // These run on every path, including a page with neither grid items nor categories.
    CListGridView.setLoading(this.gridView, false);
    CListGridView.activity(this.gridView).onPageLoaded(CListGridView.pageData(this.gridView));
    CListGridView.loadingDialog(this.gridView).dismiss();
  }
}
