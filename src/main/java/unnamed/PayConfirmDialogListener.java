/*
 * On confirmation, sets result 1 on the pay activity and starts BaseActivity with an ActionItem of
 * type 200003, buyok set to false and the target user id, then finishes the pay activity. Unlike
 * PayCheckSuccessTask, it passes no ResultCode and finishes only after starting the next activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.WeShopPayActivity;

final class PayConfirmDialogListener implements DialogInterface.OnClickListener {
	private PayConfirmClickListener parent;

	PayConfirmDialogListener(PayConfirmClickListener payConfirmClickListener) {
		parent = payConfirmClickListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		int RESULT_CONTINUE = 1;
		parent.activity.setResult(RESULT_CONTINUE);
		Intent localIntent = new Intent(parent.activity.getBaseContext(), BaseActivity.class);
		ActionItem is = new ActionItem();
		is.actionType = 200003;
		String BuyMsg = "buyok";
		localIntent.putExtra(BuyMsg, false);
		localIntent.putExtra("toUID", WeShopPayActivity.getToUid(parent.activity));
		localIntent.putExtra("ActionItem", is);
		parent.activity.startActivityForResult(localIntent, 60234);
		parent.activity.finish();
	}
}
