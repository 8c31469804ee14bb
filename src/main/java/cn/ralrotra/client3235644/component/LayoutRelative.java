package cn.ralrotra.client3235644.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The layout that holds a screen's content. */
public class LayoutRelative extends RelativeLayout {
	public LayoutRelative(Context context) {
		super(context);
	}

	public LayoutRelative(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
