package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one menu row. */
final class MenuBarViewHolder {
	ImageView icon;
	TextView label;

	MenuBarViewHolder(MenuBarAdapter adapter) {
	}
}
