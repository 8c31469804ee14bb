/*
 * Feeds a WeShopAlbumView's photo list into a grid, one row per photo. It reads the list through
 * WeShopAlbumView.getPhotos on every call rather than keeping its own copy. Tapping a row hands
 * its position to RemovePhotoListener, which deletes that entry and refreshes the count.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.WeShopAlbumView;

public final class AlbumEditAdapter extends BaseAdapter {
	final WeShopAlbumView albumView;

	public AlbumEditAdapter(WeShopAlbumView weShopAlbumView) {
		this.albumView = weShopAlbumView;
	}

	@Override
	public final Object getItem(int index) {
		return WeShopAlbumView.getPhotos(albumView).get(index);
	}

	@Override
	public final int getCount() {
		// The last list entry is never shown: with 4 entries the grid has 3 rows, at positions 0
		// to 2.
		return WeShopAlbumView.getPhotos(albumView).size() - 1;
	}

	@Override
	public final long getItemId(int index) {
		return index;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		AlbumItem item = (AlbumItem)WeShopAlbumView.getPhotos(albumView).get(position);
		if (item != null) {
			ImageView imgCover = null;
			View albumRow;
			// Rows built here store their ImageView in the tag, so a recycled row without a tag is
			// inflated again instead of being read.
			if (convertView == null || convertView.getTag() == null) {
				final LayoutInflater inflater = LayoutInflater.from(WeShopAlbumView
						.getActivity(albumView));
				albumRow = inflater.inflate(R.layout.album_gallery_edit_item,
						null);
				imgCover = (ImageView) albumRow
						.findViewById(R.id.img_cover);
				albumRow.setTag(imgCover);
			} else {
				albumRow = convertView;
				imgCover = (ImageView) albumRow.getTag();
			}

			if (item.type == 1)
				WeShopAlbumView.getActivity(albumView).imageLoader.loadImage(
						WeShopAlbumView.getActivity(albumView), item.path + "", imgCover,
						null, 0, 0, null, 5);

			// The listener is created on each bind, so it always holds the position this row was
			// last bound to.
			albumRow.setOnClickListener(new RemovePhotoListener(this, position));

			return albumRow;
		}
		return convertView;
	}
}
