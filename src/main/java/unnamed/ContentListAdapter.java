/*
 * Turns ContentEntry objects into rows and shares its row binding with CListAdapter through the
 * static bindRow. getView gives a ContentMoreEntry the list_more string as its title and an empty
 * summary, so bindRow hides that text; its picture and action still come from the entry. bindRow
 * reuses or inflates entry_row, hides each empty part, loads the picture at 48dp square and sets
 * or clears the click listener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.CListFullView;

import java.util.List;

/** The content entries of a full list: title, summary and picture; a tap opens the entry's action. */
public final class ContentListAdapter extends BaseAdapter {
	List items;
	private BaseActivity activity;

	/**
	 * fullView and parentItem are not kept.
	 */
	public ContentListAdapter(CListFullView fullView, BaseActivity activity, ActionItem parentItem, List items) {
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
		ContentEntry entry = (ContentEntry) items.get(position);
		boolean more = entry instanceof ContentMoreEntry;
		return bindRow(activity, convertView, parent, more ? activity.getString(R.string.list_more) : entry.title, more ? "" : entry.summary,
				entry.imageUrl, entry.action);
	}

	/** A list row (entry_row) showing title, text and picture (each hidden when empty) that opens action. */
	static View bindRow(BaseActivity activity, View row, ViewGroup parent, String title, String text, String imageUrl, ActionItem action) {
		// A recycled row is reused as it is, so every part below is set on each call to overwrite
		// what it showed before.
		if (row == null) {
			row = LayoutInflater.from(activity).inflate(R.layout.entry_row, parent, false);
		}
		TextView titleView = (TextView) row.findViewById(R.id.entry_title);
		TextView textView = (TextView) row.findViewById(R.id.entry_text);
		ImageView image = (ImageView) row.findViewById(R.id.entry_image);
		titleView.setText(title);
		// Calling equals on title, text and imageUrl means none of them may be null; an empty
		// string is the hidden case.
		titleView.setVisibility(title.equals("") ? View.GONE : View.VISIBLE);
		textView.setText(text);
		textView.setVisibility(text.equals("") ? View.GONE : View.VISIBLE);
		image.setVisibility(imageUrl.equals("") ? View.GONE : View.VISIBLE);
		if (!imageUrl.equals("")) {
			// 48dp becomes pixels with rounding: at density 2.0, 48*2+0.5 truncates to 96.
			int size = AppUtils.dipToPx(activity, 48);
			activity.imageLoader.loadImage(activity, AlertHelper.getImageUrl(activity, imageUrl, size, size), image, activity.placeholder, size, size, null, 0);
		}
		// Clearing the listener when action is null keeps a recycled row from opening its previous
		// entry.
		row.setOnClickListener(action == null ? null : new PageEntryClickListener(activity, action));
		return row;
	}
}
