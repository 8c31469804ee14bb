/*
 * Hosts an album screen by replacing the BaseActivity content area with an AlbumView and sending
 * that container's touch dispatch to a CollectApi built on this activity. The static getter and
 * setter pairs expose the private adapter, gallery, caption view, item array and last touch-down
 * coordinates. Each setter returns the value it stored, so a call can sit inside a larger
 * expression.
 */
package cn.ralrotra.client3235644;

import android.os.Bundle;
import android.widget.Gallery;
import android.widget.TextView;

import unnamed.CollectApi;
import unnamed.AlbumView;
import unnamed.AlbumAdapter;

public class AlbumActivity extends BaseActivity {
	private AlbumAdapter adapter;
	private Gallery gallery;
	private TextView captionView;
	private String[] items;
	/**
	 * Position of the latest touch-down, reachable from outside only through the static accessors.
	 */
	private float downX, downY;

	public static float getDownX(AlbumActivity activity) {
		return activity.downX;
	}

	public static float setDownX(AlbumActivity activity, float value) {
		activity.downX = value;
		return value;
	}

	public static AlbumAdapter setAdapter(AlbumActivity activity, AlbumAdapter value) {
		activity.adapter = value;
		return value;
	}

	public static Gallery setGallery(AlbumActivity activity, Gallery value) {
		activity.gallery = value;
		return value;
	}

	public static TextView setCaptionView(AlbumActivity activity, TextView value) {
		activity.captionView = value;
		return value;
	}

	public static String[] setItems(AlbumActivity activity, String[] value) {
		activity.items = value;
		return value;
	}

	public static float getDownY(AlbumActivity activity) {
		return activity.downY;
	}

	public static float setDownY(AlbumActivity activity, float value) {
		activity.downY = value;
		return value;
	}

	public static String[] getItems(AlbumActivity activity) {
		return activity.items;
	}

	public static TextView getCaptionView(AlbumActivity activity) {
		return activity.captionView;
	}

	public static Gallery getGallery(AlbumActivity activity) {
		return activity.gallery;
	}

	public static AlbumAdapter getAdapter(AlbumActivity activity) {
		return activity.adapter;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// An exception anywhere in setup, including in super.onCreate, finishes the activity
		// instead of leaving a partly built screen.
		try {
			super.onCreate(savedInstanceState);
			contentLayout.removeAllViews();
			contentLayout.addView(new AlbumView(this, this));
			contentLayout.setOndispatchTouchEvent(new CollectApi(this));
		} catch (Exception e) {
			finish();
		}
	}	
}
