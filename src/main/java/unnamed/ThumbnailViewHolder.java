package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** A commodity page's thumbnail row: its picture and title. */
final class ThumbnailViewHolder {
	ImageView image;
	TextView title;

	ThumbnailViewHolder(ThumbnailAdapter adapter, byte unused) {
	}
}
