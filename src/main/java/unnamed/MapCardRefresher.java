/*
 * Fills the shop card from the activity's current shop. It loads the logo at the activity's logo
 * size, sets the name, remark, address and phone texts, makes the call area open the dialer, and
 * uses the shop name as the header title.
 */
package unnamed;

import cn.ralrotra.client3235644.MapCardActivity;

public final class MapCardRefresher implements Runnable {

	final MapCardActivity activity;

	public MapCardRefresher(MapCardActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		// The same logo width and height build the sized image URL and are passed to the loader
		// along with the placeholder image.
		this.activity.imageLoader.loadImage(this.activity, AlertHelper.getImageUrl(this.activity, MapCardActivity.getShop(this.activity).logoUrl, MapCardActivity.getLogoWidth(this.activity), MapCardActivity.getLogoHeight(this.activity)), MapCardActivity.getLogoView(this.activity), this.activity.logoPlaceholder, MapCardActivity.getLogoWidth(this.activity), MapCardActivity.getLogoHeight(this.activity), null, 0);
		MapCardActivity.getNameView(this.activity).setText(MapCardActivity.getShop(this.activity).name);
		MapCardActivity.getRemarkView(this.activity).setText(MapCardActivity.getShop(this.activity).remark);
		MapCardActivity.getAddressView(this.activity).setText(MapCardActivity.getShop(this.activity).address);
		MapCardActivity.getPhoneView(this.activity).setText(MapCardActivity.getShop(this.activity).phone);
		MapCardActivity.getCallLayout(this.activity).setOnClickListener(new DialPhoneClickListener(this));
		this.activity.setHeaderTitle(MapCardActivity.getShop(this.activity).name, null);
	}
}
