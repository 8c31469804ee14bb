package unnamed;

import cn.ralrotra.client3235644.view.MListView;

/**
 * Runnable wrapper that calls MListView.reload for its list view, so the reload can be scheduled
 * as a task.
 */
public final class MListReloadTask implements Runnable
{
    private MListView listView;

    public MListReloadTask(MListView view)
    {
        this.listView = view;
    }

    @Override
    public final void run()
    {
        MListView.reload(this.listView);
    }
}
