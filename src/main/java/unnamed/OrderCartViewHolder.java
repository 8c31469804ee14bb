/*
 * Caches one cart row's views. A note row fills titleView, priceView and editView, and a shop row
 * fills the rest, so a null field shows which layout a row was inflated with.
 */
package unnamed;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3235644.view.WeShopOrderCartView;

public final class OrderCartViewHolder {
	TextView titleView;
	EditText editView;
	OrderCartTextWatcher watcher;
	TextView priceView;
	TextView nameView;
	TextView countView;
	TextView extraView;
	TextView subtitleView;
	RelativeLayout detailLayout;
	RelativeLayout optionsContainer;
	LinearLayout optionsLayout;
	TextView actionView;
	TextView tipView;
	TextView badgeView;
	TextView tagView;

	OrderCartViewHolder(final WeShopOrderCartView view) {

	}
}
