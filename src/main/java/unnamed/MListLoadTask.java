/*
 * Loads one page of list items, 20 per page, for MListView off the UI thread and stores the result
 * on the view. A failed status posts a toast with the status message. A successful, non-empty
 * result updates the paging values and calls onLoadFinished. A successful empty page does nothing
 * further, and an exception posts an error toast.
 */
package unnamed;

import cn.ralrotra.client3235644.view.MListView;

public final class MListLoadTask implements Runnable
{
    final MListView listView;

    public MListLoadTask(MListView view)
    {
        this.listView = view;
    }

    @Override
    public final void run()
    {
        try
        {
            MListView.setLoadResult(this.listView, AlertHelper.loadList(MListView.getContext(this.listView), MListView.getRequester(this.listView), "", MListView.getPage(this.listView), 20, null));
            if (!MListView.getLoadResult(this.listView).status.success)
                MListView.getHandler(this.listView).post(new MListSuccessToast(this));
            else if (MListView.getLoadResult(this.listView).items.size() > 0)
            {
                if (MListView.getLoadResult(this.listView).pageInfo != null)
                {
                    MListView.setCurrentPage(this.listView, MListView.getLoadResult(this.listView).pageInfo.currentPage);
                    MListView.setTotalPage(this.listView, MListView.getLoadResult(this.listView).pageInfo.totalPage);
                    // The requested page is compared with the total just stored. For example, page
                    // 3 of 3 marks the last page and page 2 of 3 clears the flag.
                    if (MListView.getPage(this.listView) == MListView.getTotalPage(this.listView))
                        MListView.getListView(this.listView).isLastPage = true;
                    else
                        MListView.getListView(this.listView).isLastPage = false;
                }
                MListView.onLoadFinished(this.listView);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            MListView.getHandler(this.listView).post(new MListErrorToast(this, e));
        }
    }
}
