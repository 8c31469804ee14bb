package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** A row of the image viewer's actions. */
final class ViewHolder {
	ImageView icon;
	TextView label;

	ViewHolder(ItemAdapter adapter) {
	}
}
