/*
 * Clips the image to a circle centred in the view. The path is rebuilt on each draw, so it follows
 * size changes.
 */
package cn.ralrotra.client3235644.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image cut to the largest circle its view holds (avatars, shop logos). */
public final class RoundImageView extends ImageView {
	private final Path clip = new Path();

	public RoundImageView(Context context) {
		super(context);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		clip.reset();
		// A 200×120 view gets a circle centred at (100, 60) with radius 60, half the shorter side.
		clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(clip);
		super.onDraw(canvas);
		// Restoring the canvas drops the clip so drawing after this view is not cut to the circle.
		canvas.restore();
	}
}
