package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** A touch on a row's note field marks its row, so the field keeps the focus when the list redraws. */
final class OrderCartTouchListener implements View.OnTouchListener {
	private OrderCartAdapter adapter;
	private int position;

	OrderCartTouchListener(OrderCartAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			adapter.selectedIndex = position;
		}
		return false;
	}
}
