/*
 * When its dialog button is pressed, starts PayCheckTask on a new thread with this listener and
 * the dialog; the check then runs off the UI thread, and payId is passed on to the success step.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3235644.WeShopPayActivity;

public final class PayCheckDialogListener implements DialogInterface.OnClickListener {
	final WeShopPayActivity activity;
	final int payId;

	public PayCheckDialogListener(WeShopPayActivity weShopPayActivity,
			int codeId) {
		activity = weShopPayActivity;
		payId = codeId;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		new Thread(new PayCheckTask(this, dialog)).start();
	}
}
