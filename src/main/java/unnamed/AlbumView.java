/*
 * Builds the album screen. It inflates the layout, stores the picture list, caption view, gallery
 * and adapter in the AlbumActivity through its static setters, and attaches the adapter to the
 * gallery. Each selection rewrites the caption.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.TextView;

import cn.ralrotra.client3235644.AlbumActivity;
import cn.ralrotra.client3235644.R;

import java.util.ArrayList;
import java.util.Arrays;

/** The album screen: an item's photos (the "piclist" extra) one at a time, with "2/5" under them. */
public final class AlbumView extends FrameLayout implements AdapterView.OnItemSelectedListener {
	private AlbumActivity activity;

	public AlbumView(Context context, AlbumActivity activity) {
		super(context);
		this.activity = activity;
		LayoutInflater.from(context).inflate(R.layout.album, this);
		String[] items = activity.getIntent().getStringArrayExtra("piclist");
		// A missing extra becomes an empty array, so later reads of the items never get null and
		// the caption's count is 0.
		AlbumActivity.setItems(activity, items == null ? new String[0] : items);
		AlbumActivity.setCaptionView(activity, (TextView) findViewById(R.id.album_caption));
		AlbumActivity.setGallery(activity, (Gallery) findViewById(R.id.album_gallery));
		AlbumActivity.setAdapter(activity, new AlbumAdapter(activity, new ArrayList(Arrays.asList(AlbumActivity.getItems(activity))), null,
				activity.screenWidth, activity.screenWidth * 3 / 4, 0));
		AlbumActivity.getGallery(activity).setAdapter(AlbumActivity.getAdapter(activity));
		AlbumActivity.getGallery(activity).setOnItemSelectedListener(this);
		activity.setHeaderTitle(activity.getString(R.string.album_title));
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The position starts at 0, so the third of five pictures shows 3/5.
		AlbumActivity.getCaptionView(activity).setText((position + 1) + "/" + AlbumActivity.getItems(activity).length);
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}
}
