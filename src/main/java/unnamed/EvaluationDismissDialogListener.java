/*
 * Closes the evaluation page's dialog on any button press. The view passed to the constructor is
 * not stored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3235644.view.WeShopEvaluationView;

public final class EvaluationDismissDialogListener implements DialogInterface.OnClickListener {

	public EvaluationDismissDialogListener(WeShopEvaluationView view) {
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
}
