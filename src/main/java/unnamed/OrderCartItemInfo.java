/*
 * Public-field record of an entry's name, its price as text, and an index.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeShopOrderCartView;

public final class OrderCartItemInfo {
	public String name;
	public String price;
	public int   index;
	
	public OrderCartItemInfo(final WeShopOrderCartView owner) {
		
	}
}
