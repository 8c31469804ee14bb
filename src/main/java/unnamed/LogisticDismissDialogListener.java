/*
 * Dialog button listener that closes the dialog, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3235644.view.WeShopLogisticView;

public final class LogisticDismissDialogListener implements DialogInterface.OnClickListener {

	public LogisticDismissDialogListener(WeShopLogisticView view) {
		
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
