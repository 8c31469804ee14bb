/*
 * On click, opens the cart view's options for the item's group, passing its groupKey plus the
 * entries that itemGroups and optionGroups hold under that key at click time.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.WeShopOrderCartView;

final class OrderCartItemClickListener implements View.OnClickListener {
	private OrderCartAdapter adapter;
	private CartItem item;

	OrderCartItemClickListener(OrderCartAdapter adapter, CartItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		WeShopOrderCartView.showOptions(this.adapter.view, this.item.groupKey, this.adapter.view.itemGroups.get(this.item.groupKey), this.adapter.view.optionGroups.get(this.item.groupKey));
	}

}
