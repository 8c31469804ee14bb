/*
 * Closes the dialog whose button was pressed, ignoring which button it was; it serves the order
 * submit view.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3235644.view.WeShopOrderSubmitView;

public final class OrderSubmitDismissListener implements DialogInterface.OnClickListener {

	public OrderSubmitDismissListener(final WeShopOrderSubmitView view) {

	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
