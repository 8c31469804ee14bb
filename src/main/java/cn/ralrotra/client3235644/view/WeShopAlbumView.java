/*
 * A picker screen is inflated from weshop_album. The constructor seeds the chosen photos from the
 * earlier picture entries, lists the album folder's files for a grid with each one marked if
 * already chosen, and binds a strip of the chosen photos. WeShopAlbumHost handles grid taps, the
 * camera button, Done and the activity's results. It works on photos, cameraPath and the count
 * through the static accessors. After photos changes, call showCount so that the counter, the
 * strip and the album grid redraw.
 */
package cn.ralrotra.client3235644.view;

import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.AlbumAdapter;
import unnamed.AlbumEditAdapter;
import unnamed.AlbumItem;
import unnamed.EvaluationPicItem;
import unnamed.ImageFetcher;
import unnamed.WeShopAlbumHost;

/**
 * The photo picker (action type 200007): an album's pictures (the "CoverInfo" extra, a folder) to
 * tap, the camera, and a strip of the photos chosen (nine at most; a tap takes one off); Done hands
 * them back. The photos chosen before come in as "SelectedPics".
 */
public final class WeShopAlbumView extends FrameLayout {
	private BaseActivity activity;
	/** The photos chosen (AlbumItem), and the strip's closing tile last. */
	private ArrayList photos = new ArrayList();
	private AlbumAdapter albumAdapter;
	private AlbumEditAdapter gridAdapter;
	private TextView countText;
	private int photoCount;
	private String cameraPath;
	private Animation shakeAnimation;
	private WeShopAlbumHost host;

	public WeShopAlbumView(BaseActivity activity, String cover, ArrayList selectedPics) {
		super(activity);
		this.activity = activity;
		LayoutInflater.from(activity).inflate(R.layout.weshop_album, this);
		host = new WeShopAlbumHost(this, selectedPics);
		// A null list is allowed; only PICTURE entries are carried over, each keyed by its picId.
		for (int i = 0; selectedPics != null && i < selectedPics.size(); i++) {
			EvaluationPicItem pic = (EvaluationPicItem) selectedPics.get(i);
			if (pic.type == EvaluationPicItem.PICTURE) {
				photos.add(new AlbumItem(1, pic.picId));
			}
		}
		// The closing tile goes in after every earlier pick, so it is last when the album is read.
		photos.add(new AlbumItem(0, ""));
		ArrayList ids = new ArrayList();
		ArrayList checked = new ArrayList();
		// With no folder given, the album is empty and the header title is blank.
		File[] pictures = cover == null ? new File[0] : WeShopEvaluationView.pictures(new File(cover));
		for (int i = 0; i < pictures.length; i++) {
			ids.add(pictures[i].getPath());
			// checked runs parallel to ids: index i tells whether the picture at ids[i] is already
			// among the chosen photos.
			checked.add(Boolean.valueOf(isChosen(pictures[i].getPath())));
		}
		// The cells are square, a quarter of the screen wide; a 1080 px screen gives 270 x 270.
		int size = activity.screenWidth / 4;
		albumAdapter = new AlbumAdapter(activity, ids, checked, size, size, ImageFetcher.LOCAL_FILE);
		GridView grid = (GridView) findViewById(R.id.album_pictures);
		grid.setAdapter(albumAdapter);
		grid.setOnItemClickListener(host);
		gridAdapter = new AlbumEditAdapter(this);
		((GridView) findViewById(R.id.album_chosen)).setAdapter(gridAdapter);
		countText = (TextView) findViewById(R.id.album_count);
		// A 10 px sideways shift over 500 ms; CycleInterpolator(5) makes it go back and forth five
		// times, each cycle lasting 100 ms.
		shakeAnimation = new TranslateAnimation(0, 10, 0, 0);
		shakeAnimation.setDuration(500);
		shakeAnimation.setInterpolator(new CycleInterpolator(5));
		host.bindCamera(findViewById(R.id.album_camera));
		findViewById(R.id.album_done).setOnClickListener(host);
		// The host, not this view, gets the screen's results, such as a photo from the camera.
		activity.resultListener = host;
		activity.setHeaderTitle(cover == null ? "" : new File(cover).getName());
		showCount(this);
	}

	private boolean isChosen(String path) {
		for (Object photo : photos) {
			// A linear scan, run once for each album picture, so the work grows with pictures
			// times chosen photos.
			if (((AlbumItem) photo).path.equals(path)) {
				return true;
			}
		}
		return false;
	}

	/** Shows how many photos are chosen, of nine, and the strip and album as they are. */
	public static void showCount(WeShopAlbumView view) {
		// The count comes from the strip's adapter, so a count of 3 reads "3/9".
		view.photoCount = view.gridAdapter.getCount();
		view.countText.setText(view.photoCount + "/9");
		view.gridAdapter.notifyDataSetChanged();
		view.albumAdapter.notifyDataSetChanged();
	}

	public static BaseActivity getActivity(WeShopAlbumView view) {
		return view.activity;
	}

	public static ArrayList getPhotos(WeShopAlbumView view) {
		return view.photos;
	}

	/** The album's pictures and which are chosen. */
	public static AlbumAdapter getSelection(WeShopAlbumView view) {
		return view.albumAdapter;
	}

	public static AlbumAdapter getAlbumAdapter(WeShopAlbumView view) {
		return view.albumAdapter;
	}

	public static AlbumEditAdapter getGridAdapter(WeShopAlbumView view) {
		return view.gridAdapter;
	}

	public static TextView getCountText(WeShopAlbumView view) {
		return view.countText;
	}

	public static void setPhotoCount(WeShopAlbumView view, int count) {
		view.photoCount = count;
	}

	public static String getCameraPath(WeShopAlbumView view) {
		return view.cameraPath;
	}

	public static void setCameraPath(WeShopAlbumView view, String path) {
		view.cameraPath = path;
	}

	public static Animation getShakeAnimation(WeShopAlbumView view) {
		return view.shakeAnimation;
	}
}
