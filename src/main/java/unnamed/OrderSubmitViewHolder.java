/*
 * Per-row cache of the coupon text view, stored in the row's tag by OrderSubmitAdapter.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client3235644.view.WeShopOrderSubmitView;

public final class OrderSubmitViewHolder {
	TextView itemText;
	
	OrderSubmitViewHolder(final WeShopOrderSubmitView view) {
		
	}
}
