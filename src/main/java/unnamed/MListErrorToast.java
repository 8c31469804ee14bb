package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3235644.view.MListView;

/**
 * Posted to the list's handler after a load throws. Shows the exception's message as a short toast
 * using the list's context.
 */
final class MListErrorToast
        implements Runnable
{
    private MListLoadTask loadTask;
    private Exception error;

    MListErrorToast(MListLoadTask task, Exception exception)
    {
        loadTask = task;
        error = exception;
    }

    @Override
    public final void run()
    {
        Toast.makeText(MListView.getContext(loadTask.listView), error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
