package unnamed;

import cn.ralrotra.client3235644.view.MListView;

/**
 * Runnable that calls MListView.reload for its list view, doing the same as MListReloadTask.
 */
public final class MListTitleReloadTask implements Runnable
{
    private MListView listView;

    public MListTitleReloadTask(MListView view)
    {
        this.listView = view;
    }

    @Override
    public final void run()
    {
        MListView.reload(this.listView);
    }
}
