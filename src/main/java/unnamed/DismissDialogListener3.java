package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3235644.view.WeShopLogisticView;

/**
 * Dialog button listener whose only action is dismissing the dialog.
 */
public final class DismissDialogListener3 implements DialogInterface.OnClickListener {

	public DismissDialogListener3(WeShopLogisticView view) {
		
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
