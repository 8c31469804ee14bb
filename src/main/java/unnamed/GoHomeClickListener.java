/*
 * Brings the main activity forward from the finish view when tapped.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3235644.main;
import cn.ralrotra.client3235644.view.WeShopFinishView;

public final class GoHomeClickListener implements
		View.OnClickListener {

	private WeShopFinishView finishView;

	public GoHomeClickListener(WeShopFinishView finishView) {
		this.finishView = finishView;
	}

	@Override
	public final void onClick(View v) {
		Intent launchHomeIntent = new Intent(
				WeShopFinishView.getActivity(this.finishView), main.class);
		// setFlags replaces any flags already on the intent, and addFlags then ORs in the second
		// value, so both values end up set.
		launchHomeIntent.setFlags(67108864);
		launchHomeIntent.addFlags(536870912);
		WeShopFinishView.getActivity(this.finishView).startActivity(
				launchHomeIntent);
	}
}
