/*
 * Dialog button listener that only dismisses the dialog. The view passed to the constructor is not
 * kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3235644.view.WeShopShopHomeView;

public final class ShopHomeDialogDismissListener implements
		DialogInterface.OnClickListener {

	public ShopHomeDialogDismissListener(final WeShopShopHomeView view) {

	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}

}
