/*
 * Posted to the detail view's handler when a delete fails, it shows the server's status message
 * through the detail view's message helper on the UI thread.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeShopDetailPageView;

final class DeleteResultRunnable implements Runnable
{
    private DeleteRequestRunnable owner;
    private ResponseStatus result;

    DeleteResultRunnable(DeleteRequestRunnable deleteRequestRunnable, ResponseStatus responseStatus)
    {
        result = responseStatus;
        owner = deleteRequestRunnable;
    }

    @Override
    public final void run()
    {
        WeShopDetailPageView.showMessage(owner.clickListener.adapter.detailView,
                WeShopDetailPageView.getActivity(owner.clickListener.adapter.detailView),
                result.message);
    }
}
