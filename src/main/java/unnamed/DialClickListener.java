/*
 * Opens the phone dialer with the shop's number when tapped; an empty number makes the tap do
 * nothing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.ralrotra.client3235644.view.WeShopAroundDetailView;

public final class DialClickListener implements View.OnClickListener {
	private WeShopAroundDetailView view;
	private ShopInfo shop;

	public DialClickListener(WeShopAroundDetailView weShopAroundDetailView, ShopInfo shopInfo) {
		this.view = weShopAroundDetailView;
		this.shop = shopInfo;
	}

	@Override
	public final void onClick(View v) {
		if(!this.shop.phone.equals("")) {
            // Make a call.
            String telUri = "tel:" + this.shop.phone;
            // ACTION_DIAL only fills in the number, so a phone of 12345 gives tel:12345 and the
            // user still presses call.
            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(telUri));
            dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            WeShopAroundDetailView.getActivity(view).startActivity(dialIntent);
        }
	}
}
