package cn.ralrotra.client3235644.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import unnamed.TouchEventListener;

/**
 * The layout that holds a screen's content. A hosted view may hear every touch it dispatches; while
 * touchable it takes the touches from its children.
 */
public class LayoutRelative extends RelativeLayout {
	private TouchEventListener dispatchListener;
	private boolean touchable;

	public LayoutRelative(Context context) {
		super(context);
	}

	public LayoutRelative(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOndispatchTouchEvent(TouchEventListener listener) {
		this.dispatchListener = listener;
	}

	public void setTouchable(boolean touchable) {
		this.touchable = touchable;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (dispatchListener != null) {
			dispatchListener.onTouch(event);
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return touchable || super.onInterceptTouchEvent(event);
	}
}
