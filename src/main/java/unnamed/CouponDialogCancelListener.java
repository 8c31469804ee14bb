/*
 * Click handler that closes the dialog handed to its constructor.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.ralrotra.client3235644.view.WeShopOrderSubmitView;

public final class CouponDialogCancelListener implements View.OnClickListener {

	private Dialog dialog;
	public CouponDialogCancelListener(final WeShopOrderSubmitView view, final Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
        // The clicked view is ignored, so any view wired to this listener closes the same dialog.
        dialog.dismiss();	
    }

}
