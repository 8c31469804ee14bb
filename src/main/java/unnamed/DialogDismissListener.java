/*
 * Closes the dialog whichever button is pressed; the view passed to the constructor is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3235644.view.WeShopAroundView;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
	public DialogDismissListener(WeShopAroundView weShopAroundView) {

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
