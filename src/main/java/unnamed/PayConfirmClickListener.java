/*
 * Asks the user to confirm before leaving the pay screen without a verified payment. The dialog
 * reuses the logout title and button strings with the not-paid check message. Only the positive
 * button has a listener, PayConfirmDialogListener; the negative button just closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.WeShopPayActivity;

public final class PayConfirmClickListener implements View.OnClickListener {
	final WeShopPayActivity activity;

	public PayConfirmClickListener(WeShopPayActivity weShopPayActivity) {
		this.activity = weShopPayActivity;
	}

	@Override
	public final void onClick(View v) {
		new AlertDialog.Builder(this.activity).setIcon(R.drawable.paint64)
				.setTitle(R.string.sure_to_logout)
				.setMessage(R.string.shop_pay_not_paid_check_info)
				.setPositiveButton(R.string.sure_to_logout_logout,
						new PayConfirmDialogListener(this))
				.setNegativeButton(R.string.sure_to_logout_cancel, null).show();
	}
}
