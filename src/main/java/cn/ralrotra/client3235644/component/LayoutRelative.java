package cn.ralrotra.client3235644.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import unnamed.TouchEventListener;

/**
 * The layout that holds a screen's content. A hosted view may hear every touch it dispatches; while
 * not touchable, the touches that reach the layout itself skip its touch listener.
 */
public class LayoutRelative extends RelativeLayout {
	private TouchEventListener dispatchListener;
	private OnTouchListener touchListener;
	private boolean touchable = true;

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
	public void setOnTouchListener(OnTouchListener listener) {
		this.touchListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (dispatchListener != null) {
			dispatchListener.onTouch(event);
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (touchable && touchListener != null && touchListener.onTouch(this, event)) {
			return true;
		}
		return super.onTouchEvent(event);
	}
}
