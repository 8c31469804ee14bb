package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3235644.view.WeShopAlbumView;

import java.util.ArrayList;

/**
 * The photo picker's ties to its screen: a picture tapped in the album is chosen or let go, the
 * camera's photo (request 50001) joins the chosen, and Done hands them back (result 50000).
 */
public final class WeShopAlbumHost implements View.OnClickListener, AdapterView.OnItemClickListener, ActivityResultListener {
	/** The strip of chosen photos holds nine and its closing tile. */
	static final int FULL = 10;
	public final WeShopAlbumView albumView;
	/** The pictures handed in, kept as they were (an uploaded one keeps its state). */
	private ArrayList handedIn;

	public WeShopAlbumHost(WeShopAlbumView albumView, ArrayList handedIn) {
		this.albumView = albumView;
		this.handedIn = handedIn == null ? new ArrayList() : handedIn;
	}

	/** The camera's button. */
	public void bindCamera(View button) {
		button.setOnClickListener(new CameraClickListener(this));
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AlbumAdapter selection = WeShopAlbumView.getSelection(albumView);
		ArrayList photos = WeShopAlbumView.getPhotos(albumView);
		String path = (String) selection.ids.get(position);
		if (((Boolean) selection.checked.get(position)).booleanValue()) {
			selection.checked.set(position, Boolean.FALSE);
			for (int i = photos.size() - 2; i >= 0; i--) {
				if (((AlbumItem) photos.get(i)).path.equals(path)) {
					photos.remove(i);
				}
			}
		} else if (photos.size() < FULL) {
			selection.checked.set(position, Boolean.TRUE);
			photos.add(photos.size() - 1, new AlbumItem(1, path));
		} else {
			WeShopAlbumView.getCountText(albumView).startAnimation(WeShopAlbumView.getShakeAnimation(albumView));
		}
		WeShopAlbumView.showCount(albumView);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		ArrayList photos = WeShopAlbumView.getPhotos(albumView);
		if (requestCode == 50001 && resultCode == Activity.RESULT_OK && photos.size() < FULL) {
			photos.add(photos.size() - 1, new AlbumItem(2, WeShopAlbumView.getCameraPath(albumView)));
			WeShopAlbumView.showCount(albumView);
		}
	}

	/** Done: the chosen photos, then the tile that adds more, go back to the screen that asked. */
	public void onClick(View v) {
		ArrayList photos = WeShopAlbumView.getPhotos(albumView);
		ArrayList chosen = new ArrayList();
		for (int i = 0; i < photos.size() - 1; i++) {
			String path = ((AlbumItem) photos.get(i)).path;
			EvaluationPicItem pic = new EvaluationPicItem(EvaluationPicItem.PICTURE, path);
			for (Object item : handedIn) {
				if (path.equals(((EvaluationPicItem) item).picId)) {
					pic = (EvaluationPicItem) item;
				}
			}
			chosen.add(pic);
		}
		chosen.add(new EvaluationPicItem(EvaluationPicItem.ADD_TILE, ""));
		Activity activity = WeShopAlbumView.getActivity(albumView);
		activity.setResult(50000, new Intent().putParcelableArrayListExtra("SelectedPics", chosen));
		activity.finish();
	}
}
