/*
 * Pages the CListView as the user scrolls. When the last row shows, fewer rows are loaded than the
 * total and no load is running, it reveals the footer and starts the list's load task on a new
 * thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.CListView;

public final class ListScrollListener
  implements ScrollListener
{
  private CListView listView;

  public ListScrollListener(CListView view)
  {
    this.listView = view;
  }

  @Override
  public final void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    // Load the next page once the last row becomes visible
    if ((visibleItemCount < totalItemCount) && (firstVisibleItem + visibleItemCount == totalItemCount) && (firstVisibleItem != CListView.lastFirstVisible(this.listView)))
    {
      // Recording firstVisibleItem stops repeated callbacks at the same position from starting
      // more loads. For example, with 20 rows and 8 visible, a first visible item of 12 triggers
      // once and later calls at 12 are ignored.
      CListView.setLastFirstVisible(this.listView, firstVisibleItem);
      if ((CListView.loadedCount(this.listView) < CListView.totalCount(this.listView)) && (!CListView.isLoading(this.listView)))
      {
        CListView.setRestart(this.listView, false);
        CListView.prepareFooter(this.listView);
        CListView.footerView(this.listView).setVisibility(View.VISIBLE);
        new Thread(CListView.loadTask(this.listView)).start();
      }
    }
  }
}
