package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3235644.R;

/** Marks an option row while it is pressed; the click itself is left to the row's listener. */
final class OptionTouchListener implements View.OnTouchListener {
	private OptionListAdapter adapter;

	OptionTouchListener(OptionListAdapter adapter, int position) {
		this.adapter = adapter;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setBackgroundColor(adapter.activity.getResources().getColor(R.color.option_pressed));
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			v.setBackgroundColor(0);
		}
		return false;
	}
}
