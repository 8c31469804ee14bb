/*
 * Caches a summary row's coupon text view; the adapter keeps it in the row's tag.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client3235644.view.WeShopOrderCartView;

public final class OrderCartSummaryViewHolder {
	TextView textView;
	
	OrderCartSummaryViewHolder(final WeShopOrderCartView view) {
		
	}
}
