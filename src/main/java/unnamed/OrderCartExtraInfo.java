/*
 * Mutable record of a count and a note, with the note starting non-null.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeShopOrderCartView;

public final class OrderCartExtraInfo {
	public int count;
	public String note = "";
	
	public OrderCartExtraInfo(final WeShopOrderCartView view) {
		
	}
}
