/*
 * Dismisses the dialog on any button press; which button was pressed makes no difference.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3235644.view.WeShopDetailPageView;

public final class DetailDismissDialogListener implements DialogInterface.OnClickListener {
	public DetailDismissDialogListener(WeShopDetailPageView view) {
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		dialog.dismiss();
	}
}
