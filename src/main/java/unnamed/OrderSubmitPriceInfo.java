/*
 * Public-field pair of an amount and its label, both kept as text.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeShopOrderSubmitView;

public final class OrderSubmitPriceInfo {
	public String amount;
	public String label;
	
	public OrderSubmitPriceInfo(final WeShopOrderSubmitView view) {
		
	}
}
