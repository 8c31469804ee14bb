/*
 * Opens the dialer prefilled with the current shop's phone number; ACTION_DIAL only shows the
 * number, and the user still places the call.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.ralrotra.client3235644.MapCardActivity;

final class DialPhoneClickListener implements View.OnClickListener {
	private MapCardRefresher owner;

	DialPhoneClickListener(MapCardRefresher refresher) {
		this.owner = refresher;
	}

	public final void onClick(View v) {
		Uri uri = Uri.parse("tel:" + MapCardActivity.getShop(this.owner.activity).phone);
		Intent i = new Intent("android.intent.action.DIAL", uri);
		this.owner.activity.startActivity(i);
	}
}
