package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** A grid list's section row: its title and icon. */
final class ItemViewHolder {
	TextView titleView;
	ImageView iconView;

	ItemViewHolder(ItemListAdapter adapter) {
	}
}
