package unnamed;

import android.view.MotionEvent;

/** Every touch a layout dispatches (LayoutRelative.setOndispatchTouchEvent), before its children get it. */
public interface TouchEventListener {
	void onTouch(MotionEvent event);
}
