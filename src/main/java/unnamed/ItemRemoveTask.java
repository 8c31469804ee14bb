/*
 * Removes one item from a CListView's adapter list, reaching the adapter and the item through the
 * ListTask's click-listener chain. When the list becomes empty, the content list is hidden and the
 * no-data view is shown with the empty-list message. Otherwise the list adapter is told that its
 * data changed so the rows redraw.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.CListView;

final class ItemRemoveTask implements Runnable {
    private ListTask listTask;

    ItemRemoveTask(ListTask listTask) {
        this.listTask = listTask;
    }

    public final void run() {
        this.listTask.clickListener.itemListener.adapter.items.remove(this.listTask.clickListener.itemListener.item);
        if(this.listTask.clickListener.itemListener.adapter.items.size() == 0) {
            CListView.getContentList(this.listTask.clickListener.itemListener.adapter.listView).setVisibility(View.GONE);
            CListView.getNoDataView(this.listTask.clickListener.itemListener.adapter.listView).setVisibility(View.VISIBLE);
            ((TextView)this.listTask.clickListener.itemListener.adapter.listView.findViewById(R.id.content_list_message)).setText(this.listTask.clickListener.itemListener.adapter.context.getResources().getString(R.string.content_list_empty));
        } else {
            CListView.getListAdapter(this.listTask.clickListener.itemListener.adapter.listView).notifyDataSetChanged();
        }

    }
}
