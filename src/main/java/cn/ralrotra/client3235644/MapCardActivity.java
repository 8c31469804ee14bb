/*
 * Shows a shop's card inside the base screen. onCreate decodes a logo placeholder, sets a square
 * logo size of 64 density-independent pixels and adds MapCardHeaderLayout built with this
 * activity. loadShop reads the "mapitem" extra and posts MapCardRefresher to a Handler on the
 * calling thread, so the refresh runs after the current message finishes. The static getters and
 * setters give outside classes the shop, the logo size and the views, which stay null until set.
 */
package cn.ralrotra.client3235644;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.MapCardHeaderLayout;
import unnamed.MapCardRefresher;
import unnamed.ShopInfo;

/** The card of a shop on the map (extra "mapitem"): its logo, name, remark, address and phone, which dials it. */
public final class MapCardActivity extends BaseActivity {
	/** Shows until the logo has loaded. */
	public Bitmap logoPlaceholder;
	private ShopInfo shop;
	private int logoWidth;
	private int logoHeight;
	private ImageView logoView;
	private TextView nameView;
	private TextView remarkView;
	private TextView addressView;
	private TextView phoneView;
	private RelativeLayout callLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		logoPlaceholder = BitmapFactory.decodeResource(getResources(), R.drawable.menu_icon_shop);
		// 64 dp in pixels, truncated: 96 at density 1.5 and 128 at density 2.0. Width and height
		// are always equal.
		logoWidth = logoHeight = (int) (64 * getResources().getDisplayMetrics().density);
		contentLayout.addView(new MapCardHeaderLayout(this, this));
	}

	/** Takes the shop from the extra and shows it once the header is in place. */
	public static void loadShop(MapCardActivity activity) {
		// The shop is stored before the refresher is posted. getShop returns null until this runs,
		// or when the extra is absent.
		activity.shop = (ShopInfo) activity.getIntent().getSerializableExtra("mapitem");
		new Handler().post(new MapCardRefresher(activity));
	}

	public static ShopInfo getShop(MapCardActivity activity) {
		return activity.shop;
	}

	public static int getLogoWidth(MapCardActivity activity) {
		return activity.logoWidth;
	}

	public static int getLogoHeight(MapCardActivity activity) {
		return activity.logoHeight;
	}

	public static ImageView getLogoView(MapCardActivity activity) {
		return activity.logoView;
	}

	public static void setLogoView(MapCardActivity activity, ImageView view) {
		activity.logoView = view;
	}

	public static TextView getNameView(MapCardActivity activity) {
		return activity.nameView;
	}

	public static void setNameView(MapCardActivity activity, TextView view) {
		activity.nameView = view;
	}

	public static TextView getRemarkView(MapCardActivity activity) {
		return activity.remarkView;
	}

	public static void setRemarkView(MapCardActivity activity, TextView view) {
		activity.remarkView = view;
	}

	public static TextView getAddressView(MapCardActivity activity) {
		return activity.addressView;
	}

	public static void setAddressView(MapCardActivity activity, TextView view) {
		activity.addressView = view;
	}

	public static TextView getPhoneView(MapCardActivity activity) {
		return activity.phoneView;
	}

	public static void setPhoneView(MapCardActivity activity, TextView view) {
		activity.phoneView = view;
	}

	public static RelativeLayout getCallLayout(MapCardActivity activity) {
		return activity.callLayout;
	}

	public static void setCallLayout(MapCardActivity activity, RelativeLayout layout) {
		activity.callLayout = layout;
	}
}
