/*
 * Caches the logo, discount tag, name, hours and address views of one shop row; the constructor
 * stores nothing.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client3235644.component.RoundImageView;
import cn.ralrotra.client3235644.view.WeShopAroundView;

public final class AroundShopViewHolder {
	RoundImageView avatarImage;
	TextView discountText;
	TextView nameText;
	TextView hoursText;
	TextView addressText;
	
	public AroundShopViewHolder(WeShopAroundView aroundView) {
		
	}
}
