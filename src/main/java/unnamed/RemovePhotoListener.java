/*
 * Removes a tapped photo from the album list and updates the counter and grid. For a type 1 photo
 * it first unchecks each selection entry whose id, as a string, equals the photo's path.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.WeShopAlbumView;

final class RemovePhotoListener implements View.OnClickListener {
	private int position;
	private AlbumEditAdapter adapter;

	RemovePhotoListener(AlbumEditAdapter albumAdapter, int index) {
		this.adapter = albumAdapter;
		this.position = index;
	}

	@Override
	public final void onClick(View view) {
		// The path is compared before the removal, while position still points at this photo.
		if (((AlbumItem) WeShopAlbumView.getPhotos(adapter.albumView).get(position)).type == 1) {
			for (int i = 0; i < WeShopAlbumView.getSelection(adapter.albumView).ids.size(); i++) {
				if (("" + WeShopAlbumView.getSelection(adapter.albumView).ids.get(i)).equals(
						((AlbumItem) WeShopAlbumView.getPhotos(adapter.albumView).get(position)).path)) {
					WeShopAlbumView.getSelection(adapter.albumView).checked.set(i, false);
				}
			}
			WeShopAlbumView.getAlbumAdapter(adapter.albumView).notifyDataSetChanged();
		}
		WeShopAlbumView.getPhotos(adapter.albumView).remove(position);
		WeShopAlbumView.setPhotoCount(adapter.albumView, adapter.getCount());
		// Counts after removal: 5 entries at tap leave 4, so getCount gives 3 and the text reads
		// 3/9.
		WeShopAlbumView.getCountText(adapter.albumView).setText(
				adapter.getCount() + "/9");
		WeShopAlbumView.getGridAdapter(adapter.albumView).notifyDataSetChanged();
	}
}
