package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3235644.view.WeShopEvaluationView;

public final class DismissDialogListener2 implements DialogInterface.OnClickListener {

	/**
	 * The view argument is not kept, and the listener only dismisses the dialog.
	 */
	public DismissDialogListener2(WeShopEvaluationView view) {
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
}
