/*
 * Lays out a row of square thumbnails, 60dp each, one for each address in the list. Each one is
 * requested from the hosting activity's imageLoader with its placeholder. Each call rebuilds the
 * row from scratch.
 */
package cn.ralrotra.client3235644.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ralrotra.client3235644.BaseActivity;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.DataApi;

/** A comment's pictures in a row, loaded by the activity's image loader. */
public class LayoutImageView extends LinearLayout {
	public LayoutImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows the pictures at those addresses. */
	public void setImageResource(BaseActivity activity, ArrayList images) {
		// Clears the previous pictures, so a reused view shows only the new ones; an empty list
		// leaves the row empty.
		removeAllViews();
		int size = AppUtils.dipToPx(activity, 60);
		// Each entry is cast to String, so the list must hold only addresses.
		for (Object url : images) {
			ImageView image = new ImageView(activity);
			LayoutParams params = new LayoutParams(size, size);
			params.rightMargin = AppUtils.dipToPx(activity, 4);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			addView(image, params);
			// Asks for the image already sized to the view's pixel size, so the download matches
			// the 60dp square.
			activity.imageLoader.loadImage(activity, DataApi.getImageUrl(activity, (String) url, size, size), image, activity.placeholder, size, size, null, 0);
		}
	}
}
