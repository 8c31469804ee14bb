/*
 * Closes the argue screen when its back view is clicked, by finishing the activity without setting
 * a result.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.WeShopArgueActivity;

public final class BackClickListener implements View.OnClickListener {
	private WeShopArgueActivity activity;

	public BackClickListener(WeShopArgueActivity weShopArgueActivity) {
		activity = weShopArgueActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
