/*
 * Asks the server, from a background thread, whether the order is paid. It requests
 * WsOrderPayCheck with the activity's TID and TIDs plus the common parameters, and parses the
 * reply into a PayCheckResponse. PayCheckSuccessTask is posted to the activity's handler only when
 * the status succeeded and paid is true; any other reply posts PayCheckFailTask.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3235644.WeShopPayActivity;

final class PayCheckTask implements Runnable {
	final PayCheckDialogListener parent;
	final DialogInterface dialog;

	PayCheckTask(PayCheckDialogListener payCheckDialogListener,
			DialogInterface dialogInterface) {
		parent = payCheckDialogListener;
		dialog = dialogInterface;
	}

	@Override
	public final void run() {
		try {
			WeShopPayActivity activity = parent.activity;
			long h = WeShopPayActivity.getTid(parent.activity);
			String tIDs = WeShopPayActivity.getTids(parent.activity);
			String requestUrl = AppConfig.getServerUrl(activity, "")
					+ "/weshop/order/WsOrderPayCheck."
					+ AppConfig.pageExtension + "?TID=" + h + "&TIDs=" + tIDs
					+ AppConfig.getCommonParams(activity);

			PayCheckResponse payCheckResponse = new PayCheckResponse(
					HttpClient.request(activity, requestUrl, 0, true, false));
			if ((payCheckResponse.status.success) && (payCheckResponse.paid)) {
				WeShopPayActivity.getHandler(parent.activity).post(new PayCheckSuccessTask(this));
			} else {
				WeShopPayActivity.getHandler(parent.activity).post(new PayCheckFailTask(this));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
