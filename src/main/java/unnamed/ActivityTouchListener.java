/*
 * Touch listener that calls the activity's handleTouch for every touch event the view receives.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3235644.BaseActivity;

public final class ActivityTouchListener implements View.OnTouchListener {

	private BaseActivity activity;

	public ActivityTouchListener(BaseActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View view, MotionEvent event) {
		this.activity.handleTouch();
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
