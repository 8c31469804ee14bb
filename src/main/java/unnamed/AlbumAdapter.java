/*
 * Backs a gallery or grid of pictures. Each cell is album_grid_item sized width x height, gets its
 * picture from the activity's image loader, and shows the check mark when the matching flag is
 * true. ids and checked are public and read on each getView, so changes to them show at the next
 * redraw. When checked is given, it must hold a Boolean for every entry of ids.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;

import java.util.ArrayList;

/**
 * Pictures by their addresses or files (ids), width x height each; with checked flags (one per
 * picture) a checked one is marked, as in the photo picker.
 */
public final class AlbumAdapter extends BaseAdapter {
	private BaseActivity activity;
	public ArrayList ids;
	public ArrayList checked;
	private int width;
	private int height;
	private int flags;

	public AlbumAdapter(BaseActivity activity, ArrayList ids, ArrayList checked, int width, int height, int flags) {
		this.activity = activity;
		this.ids = ids;
		this.checked = checked;
		this.width = width;
		this.height = height;
		this.flags = flags;
	}

	public int getCount() {
		return ids.size();
	}

	public Object getItem(int position) {
		return ids.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.album_grid_item, parent, false);
			// A Gallery parent needs its own LayoutParams type; any other parent, such as a grid,
			// gets AbsListView's.
			convertView.setLayoutParams(parent instanceof Gallery ? new Gallery.LayoutParams(width, height) : new AbsListView.LayoutParams(width, height));
		}
		String id = (String) ids.get(position);
		// With the LOCAL_FILE flag the id is a file path used as it is; otherwise it becomes a
		// server URL asking for width x height.
		activity.imageLoader.loadImage(activity, flags == ImageFetcher.LOCAL_FILE ? id : DataApi.getImageUrl(activity, id, width, height), (ImageView) convertView.findViewById(R.id.album_grid_image), activity.placeholder, width, height,
				null, flags);
		// A null checked list, as AlbumView passes, hides every mark.
		boolean mark = checked != null && ((Boolean) checked.get(position)).booleanValue();
		convertView.findViewById(R.id.album_grid_check).setVisibility(mark ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
