/*
 * Loads the logistic info for the clicked tab's action parameter on a worker thread, dismisses the
 * loading dialog and posts a task carrying that info to the UI handler.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeShopLogisticView;

final class LogisticLoadRunnable implements Runnable
{
    final LogisticTabClickListener owner;

    LogisticLoadRunnable(LogisticTabClickListener logisticTabClickListener)
    {
        owner = logisticTabClickListener;
    }

    @Override
    public final void run()
    {
        try
        {
            LogisticInfo logisticInfo = DataApi.getLogistic(WeShopLogisticView.getActivity(owner.view), owner.clickedItem.actionParam);
            WeShopLogisticView.getLoadingDialog(owner.view).dismiss();

            WeShopLogisticView.getUiHandler(owner.view).post(new LogisticDateTask(this, logisticInfo));
        }
        catch (Exception exc)
        {
            // On failure the dialog is still dismissed but nothing is posted, so the shown content
            // stays as it was.
            WeShopLogisticView.getLoadingDialog(owner.view).dismiss();

            exc.printStackTrace();
        }
    }
}
