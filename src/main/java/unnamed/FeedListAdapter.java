/*
 * Adapts a list of FeedEntry objects for a list view. Each row is built by
 * ContentListAdapter.bindRow from the entry's fields and action, and a FeedMoreEntry becomes a
 * "more" row with no text or picture.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.CListFullView;

import java.util.List;

/** The feed entries of a full list: who and when, the text and a picture; a tap opens the entry's action. */
public final class FeedListAdapter extends BaseAdapter {
	List items;
	private BaseActivity activity;

	/**
	 * fullView and parentItem are not kept. The list reference itself is held, not copied.
	 */
	public FeedListAdapter(CListFullView fullView, BaseActivity activity, ActionItem parentItem, List items) {
		this.activity = activity;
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
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Every element must be a FeedEntry, or this cast throws.
		FeedEntry entry = (FeedEntry) items.get(position);
		// The subclass is tested first because a FeedMoreEntry is also a FeedEntry and would
		// otherwise be drawn as an ordinary entry.
		if (entry instanceof FeedMoreEntry) {
			return ContentListAdapter.bindRow(activity, convertView, parent, activity.getString(R.string.list_more), "", "", entry.action);
		}
		// The header line joins author and time with a middle dot, for example "author · 10:20".
		return ContentListAdapter.bindRow(activity, convertView, parent, entry.author + " · " + entry.time, entry.text, entry.imageUrl, entry.action);
	}
}
