/*
 * Loads one page of grid data off the UI thread; the category, retry and dialog listeners start it
 * on a new Thread. The result is stored on the grid view. A failed status goes to the UI through
 * GridLoadSuccessTask and a good one goes to finishLoad. An exception dismisses the loading dialog
 * and posts GridLoadErrorTask.
 */
package unnamed;

import cn.ralrotra.client3235644.view.CListGridView;

public final class GridLoadTask
  implements Runnable
{
  final CListGridView gridView;

  public GridLoadTask(CListGridView gridView)
  {
    this.gridView = gridView;
  }

  @Override
  public final void run()
  {
    CListGridView.setLoading(this.gridView, true);
    try
    {
      // The request, current page and inner item all come from the grid view, so callers set the
      // page and categoryId before starting this task.
      CListGridView.setPageData(this.gridView, AlertHelper.loadList(CListGridView.activity(this.gridView), CListGridView.pageRequest(this.gridView), "", CListGridView.currentPage(this.gridView), 0, CListGridView.innerItem(this.gridView)));
      CListGridView.setPending(this.gridView, false);
      if (!CListGridView.pageData(this.gridView).status.success)
      {
        ResponseStatus status = CListGridView.pageData(this.gridView).status;
        String str = CListGridView.pageData(this.gridView).status.message;
        CListGridView.handler(this.gridView).post(new GridLoadSuccessTask(this, status, str));
      }
      else
        CListGridView.finishLoad(this.gridView);
    }
    catch (Exception e)
    {
      CListGridView.loadingDialog(this.gridView).dismiss();
      CListGridView.setLoading(this.gridView, false);
      CListGridView.handler(this.gridView).post(new GridLoadErrorTask(this, e));
    }
  }
}
