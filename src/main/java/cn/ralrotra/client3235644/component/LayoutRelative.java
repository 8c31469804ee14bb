package cn.ralrotra.client3235644.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/** The layout that holds a screen's content; while touchable it takes the touches from its children. */
public class LayoutRelative extends RelativeLayout {
	private boolean touchable;

	public LayoutRelative(Context context) {
		super(context);
	}

	public LayoutRelative(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTouchable(boolean touchable) {
		this.touchable = touchable;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return touchable || super.onInterceptTouchEvent(event);
	}
}
