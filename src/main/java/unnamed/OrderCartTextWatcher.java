package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/** Keeps what is typed in a group's note field as the group's note to the seller. */
final class OrderCartTextWatcher implements TextWatcher {
	private OrderCartAdapter adapter;
	private CartItem item;

	OrderCartTextWatcher(OrderCartAdapter adapter, CartItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		((OrderCartExtraInfo) adapter.view.extras.get(item.groupKey)).note = s.toString();
	}
}
