package unnamed;

import cn.ralrotra.client3235644.view.CListView;

public final class ListScrollListener
  implements ScrollListener
{
  private CListView listView;

  public ListScrollListener(CListView paramCListView)
  {
    this.listView = paramCListView;
  }

  @Override
  public final void onScroll(int paramInt1, int paramInt2, int paramInt3)
  {
    // Load the next page once the last row becomes visible
    if ((paramInt2 < paramInt3) && (paramInt1 + paramInt2 == paramInt3) && (paramInt1 != CListView.lastItemIndex(this.listView)))
    {
      // Remembering the first visible index stops repeat loads while the list rests at the bottom.
      // Loading starts only while loadedCount is below totalCount and nothing is loading.
      CListView.setLastItemIndex(this.listView, paramInt1);
      if ((CListView.loadedCount(this.listView) < CListView.totalCount(this.listView)) && (!CListView.isLoading(this.listView)))
      {
        CListView.setRestart(this.listView, false);
        CListView.prepareFooter(this.listView);
        CListView.footerView(this.listView).setVisibility(0);
        new Thread(CListView.loadTask(this.listView)).start();
      }
    }
  }
}
