/*
 * Runs through the activity's handler after a payment check reports the order as paid. It
 * dismisses the dialog and finishes the pay activity with result 1. It then starts BaseActivity
 * with an ActionItem of type 200003, buyok set to true, the target user id and payId as
 * ResultCode.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.WeShopPayActivity;

final class PayCheckSuccessTask implements Runnable {
	private PayCheckTask parent;

	PayCheckSuccessTask(PayCheckTask payCheckTask) {
		parent = payCheckTask;
	}

	@Override
	public final void run() {
		parent.dialog.dismiss();
		int RESULT_CONTINUE = 1;
		parent.parent.activity.setResult(RESULT_CONTINUE);

		parent.parent.activity.finish();
		Intent localIntent = new Intent(parent.parent.activity.getBaseContext(),
				BaseActivity.class);
		ActionItem localActionItem = new ActionItem();
		localActionItem.actionType = 200003;
		String BUYOK = "buyok";
		localIntent.putExtra(BUYOK, true);
		localIntent.putExtra("toUID", WeShopPayActivity.getToUid(parent.parent.activity));
		localIntent.putExtra("ActionItem", localActionItem);
		localIntent.putExtra("ResultCode", parent.parent.payId);
		parent.parent.activity.startActivityForResult(localIntent, 60234);
	}
}
