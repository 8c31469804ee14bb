/*
 * Merges the latest load result into the list view's items and refreshes the adapter. Pages after
 * the first are appended to the current items, while page 1 replaces them. The first run creates
 * the adapter and attaches it to the list. Later runs point the existing adapter at the current
 * list and notify it.
 */
package unnamed;

import cn.ralrotra.client3235644.view.MListView;

public final class MListUpdateTask implements Runnable
{
    private MListView listView;

    public MListUpdateTask(MListView view)
    {
        this.listView = view;
    }

    @Override
    public final void run()
    {
        if (MListView.getPage(this.listView) > 1)
            MListView.getItems(this.listView).addAll(MListView.getLoadResult(this.listView).items);
        else
            MListView.setItems(this.listView, MListView.getLoadResult(this.listView).items);
        if (MListView.getAdapter(this.listView) == null)
        {
            MListView.setAdapter(this.listView, new MListAdapter(this.listView, MListView.getContext(this.listView), MListView.getAdapterConfig(this.listView), MListView.getItems(this.listView)));
            MListView.getListView(this.listView).setAdapter(MListView.getAdapter(this.listView));
        }
        else
        {
            // The adapter is repointed before notifying, because a page-1 load swaps in a new list
            // object that the adapter would not otherwise hold.
            MListView.getAdapter(this.listView).items = MListView.getItems(this.listView);
            MListView.getAdapter(this.listView).notifyDataSetChanged();
        }
    }
}
