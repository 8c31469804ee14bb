/*
 * Handles taps on the detail page's sku control. A tap either unfolds the sku panel, or shows the
 * loading dialog and sends the cart request on a new thread.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.ralrotra.client3235644.view.WeShopDetailPageView;

public final class SkuExpandClickListener implements
		View.OnClickListener {
	final WeShopDetailPageView detailView;

	public SkuExpandClickListener(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}

	@Override
	public final void onClick(View v) {
		// A folded page shows the sku panel and animates its height. Otherwise the tap adds
		// to the cart.
		if (WeShopDetailPageView.isFolded(this.detailView)) {
			WeShopDetailPageView.getSkuPanel(this.detailView).setVisibility(View.VISIBLE);
			// setRotation exists only from Honeycomb on, so older devices unfold the panel without
			// turning the arrow.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				WeShopDetailPageView.getExpandArrow(this.detailView).setRotation(180.0F);
			}
			// HeightAnimationTask receives the panel's current height, made non-negative with
			// Math.abs, and the value 15.
			new HeightAnimationTask(this.detailView).execute(new Integer[] {
					Integer.valueOf(Math.abs(WeShopDetailPageView
							.getSkuPanel(this.detailView).getHeight())),
					Integer.valueOf(15) });
		} else {
			WeShopDetailPageView.getLoadingDialog(this.detailView).show();
			new Thread(new AddToCartRunnable(this)).start();
		}
	}
}
