/*
 * Switches the grid to a tapped category. It restarts at page 1 with the category id in the page
 * request, shows the loading dialog and runs the grid's load task on a new thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.CListGridView;

final class CategoryClickListener
  implements View.OnClickListener
{
  private GridCategoryAdapter owner;
  private CategoryItem category;

  CategoryClickListener(GridCategoryAdapter owner, CategoryItem category)
  {
    this.owner = owner;
    this.category = category;
  }

  @Override
  public final void onClick(View v)
  {
    // Page 1 makes GridRefreshTask install a fresh adapter instead of appending to the old
    // category list.
    CListGridView.setPage(this.owner.gridView, 1);
    CListGridView.pageRequest(this.owner.gridView).categoryId = this.category.id;
    CListGridView.setLoading(this.owner.gridView, true);
    CListGridView.loadingDialog(this.owner.gridView).show();
    new Thread(CListGridView.loadTask(this.owner.gridView)).start();
  }
}
