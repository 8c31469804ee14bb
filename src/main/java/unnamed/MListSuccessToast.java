package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3235644.view.MListView;

/**
 * Shows the status message of the list's last load result as a short toast. MListLoadTask posts it
 * when that status reports failure.
 */
final class MListSuccessToast
        implements Runnable
{
    private MListLoadTask loadTask;

    MListSuccessToast(MListLoadTask task)
    {
        loadTask = task;
    }

    @Override
    public final void run()
    {
        Toast.makeText(MListView.getContext(loadTask.listView), MListView.getLoadResult(loadTask.listView).status.message, Toast.LENGTH_SHORT).show();
    }
}
