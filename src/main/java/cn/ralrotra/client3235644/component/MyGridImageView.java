package cn.ralrotra.client3235644.component;

import android.content.Context;
import android.widget.ImageView;

/** A grid's picture; a square one is as high as it is wide. */
public final class MyGridImageView extends ImageView {
	private boolean square;

	public MyGridImageView(Context context, boolean square) {
		super(context);
		this.square = square;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, square ? widthMeasureSpec : heightMeasureSpec);
	}
}
