/*
 * Holds the name text view of one district row; the constructor stores nothing.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client3235644.view.WeShopAroundView;

public final class AroundAreaViewHolder {
	TextView nameText;
	
	public AroundAreaViewHolder(WeShopAroundView aroundView) {
		
	}
}
