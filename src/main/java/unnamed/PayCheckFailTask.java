package unnamed;

import cn.ralrotra.client3235644.R;

/** The payment has not arrived: closes the dialog and says so. */
final class PayCheckFailTask implements Runnable {
	private PayCheckTask parent;

	PayCheckFailTask(PayCheckTask payCheckTask) {
		parent = payCheckTask;
	}

	public void run() {
		parent.dialog.dismiss();
		AlertHelper.showAlert(parent.parent.activity, parent.parent.activity.getString(R.string.sure_to_logout),
				parent.parent.activity.getString(R.string.shop_pay_not_paid), R.drawable.paint64);
	}
}
