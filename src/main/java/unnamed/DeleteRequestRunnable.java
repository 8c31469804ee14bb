/*
 * Asks the server, off the UI thread, to delete the reply behind a delete click. It then posts the
 * outcome to the detail view's handler: a message runnable on failure, or a fade-out of the row on
 * success.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeShopDetailPageView;

final class DeleteRequestRunnable implements Runnable
{
    final DeleteClickListener clickListener;

    DeleteRequestRunnable(DeleteClickListener onClickListener)
    {
        clickListener = onClickListener;
    }

    @Override
    public final void run()
    {
        try
        {
            ResponseStatus status =
                    DataApi.deleteReply(WeShopDetailPageView.getActivity(clickListener.adapter.detailView),
                    clickListener.item.commentId);

            if (!status.success)
            {
                WeShopDetailPageView.getHandler(clickListener.adapter.detailView).post(new DeleteResultRunnable(this, status));
            }
            else
            {
                WeShopDetailPageView.getHandler(clickListener.adapter.detailView).post(new FadeOutRunnable(this));
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
