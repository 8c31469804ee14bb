/*
 * Shows a content list's entries by handing each row to ContentListAdapter.bindRow, which sets the
 * tap action, then adds a long-press listener that carries this adapter and the row's entry.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.view.CListView;

import java.util.ArrayList;

/** The entries of a content list (CListView): a tap opens one, a long press offers to remove it. */
public final class CListAdapter extends BaseAdapter {
	/**
	 * Held as given; getCount and getView read it on every call, so its size bounds every position
	 * the list asks for.
	 */
	ArrayList items;
	final CListView listView;
	final BaseActivity context;

	public CListAdapter(CListView listView, BaseActivity context, ArrayList items) {
		this.listView = listView;
		this.context = context;
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The id is just the position; nothing ties it to the entry's own id.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ContentEntry entry = (ContentEntry) items.get(position);
		View row = ContentListAdapter.bindRow(context, convertView, parent, entry.title, entry.summary, entry.imageUrl, entry.action);
		// Set after bindRow on every call, so a recycled row gets a listener for its current
		// entry, not the one it showed before.
		row.setOnLongClickListener(new EntryLongClickListener(this, entry));
		return row;
	}
}
