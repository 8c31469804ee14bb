/*
 * Inflates the shop card header and registers its logo, name, remark, address and phone views,
 * plus the call area, on the activity through static setters. It then calls loadShop.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3235644.MapCardActivity;
import cn.ralrotra.client3235644.R;

public final class MapCardHeaderLayout extends LinearLayout {
	public MapCardHeaderLayout(MapCardActivity activity, Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.cqbmap_shop_header, this);
		// The setters store each view on the activity, and MapCardRefresher later reads them back
		// through the matching getters.
		MapCardActivity.setLogoView(activity, (ImageView)findViewById(R.id.layoutmapcardshoplogo));
		MapCardActivity.setNameView(activity, (TextView)findViewById(R.id.layoutmapcardshopname));
		MapCardActivity.setRemarkView(activity, (TextView)findViewById(R.id.layoutmapcardshopremark));
		MapCardActivity.setAddressView(activity, (TextView)findViewById(R.id.layoutmapcardshopaddress));
		MapCardActivity.setPhoneView(activity, (TextView)findViewById(R.id.layoutmapcardshopphone));
		MapCardActivity.setCallLayout(activity, (RelativeLayout)findViewById(R.id.rl_addhomecall));
		// loadShop is called only after all six views are registered.
		MapCardActivity.loadShop(activity);
	}
}
