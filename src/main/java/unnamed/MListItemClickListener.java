package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.MListView;

/**
 * Launches the tapped item's action through ActionLauncher with the list's context. The adapter is
 * kept only to reach that list.
 */
final class MListItemClickListener
        implements View.OnClickListener
{
    private MListAdapter adapter;
    private MListItem item;

    MListItemClickListener(MListAdapter adapter, MListItem item)
    {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view)
    {
        ActionLauncher.launch(MListView.getContext(this.adapter.listView), this.item.actionItem, null);
    }
}
