/*
 * Draws the text view, then a rectangle outline just inside its edges whose colour and stroke
 * width come from the enabled and checked flags at each draw. setChecked only stores the flag, so
 * the outline changes the next time the view is drawn.
 */
package cn.ralrotra.client3235644.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.ralrotra.client3235644.R;

/** A choice drawn in a border: thick and coloured while checked, grey while disabled. */
public class MyBorderTextView extends TextView {
	private boolean checked;
	private Paint paint = new Paint();

	public MyBorderTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Disabled takes priority over checked, so a disabled view that is checked still gets the
		// disabled colour.
		paint.setColor(getResources().getColor(!isEnabled() ? R.color.choice_disabled : checked ? R.color.choice_checked : R.color.choice_border));
		paint.setStrokeWidth(checked ? 4 : 1);
		// The rectangle runs from (1, 1) to (width − 1, height − 1), so a 100×40 view is outlined
		// from x 1 to 99 and y 1 to 39.
		canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, paint);
	}
}
