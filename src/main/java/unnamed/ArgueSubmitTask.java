/*
 * Sends an argue message for an order to the server from a background thread and acts on the
 * reply. The GET URL joins the order's argueParams, the URL-encoded message text and the common
 * parameters. The StatusInfo field of the response becomes a ResponseStatus. On success the
 * activity finishes with result 60235; on failure its message is toasted on the UI thread.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3235644.WeShopArgueActivity;

import java.net.URLEncoder;

final class ArgueSubmitTask implements Runnable {
	private ArgueClickListener parent;

	ArgueSubmitTask(ArgueClickListener argueClickListener) {
		parent = argueClickListener;
	}

	@Override
	public final void run() {
		try {
			WeShopArgueActivity activity = parent.activity;
			String orderArguePostMap = WeShopArgueActivity.getOrder(parent.activity).argueParams;
			String message = WeShopArgueActivity.getMessageInput(parent.activity).getText().toString();
			// URLEncoder.encode without a charset argument uses the platform default encoding.
			String requestUrl = AppConfig.getServerUrl(activity, "")
					+ "/weshop/order/WsOrderArgue."
					+ AppConfig.pageExtension + "?" + orderArguePostMap
					+ "&msg="
					+ URLEncoder.encode(message)
					+ AppConfig.getCommonParams(activity);
			final ResponseStatus status = new ResponseStatus(
					HttpClient.request(activity, requestUrl, 0, true, false).getField("StatusInfo"));
			// The progress dialog is dismissed from this worker thread before either branch runs.
			WeShopArgueActivity.getProgressDialog(parent.activity).dismiss();
			if (!status.success) {
				// a toast needs a looper, so show it on the UI thread
				parent.activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(parent.activity, status.message, Toast.LENGTH_SHORT).show();
					}
				});
			} else {
				int RESULT_ARGUE = 60235;
				parent.activity.setResult(RESULT_ARGUE);
				parent.activity.finish();
			}

		} catch (final Exception e) {
			// Any exception, including a missing StatusInfo node, closes the dialog and shows
			// its message.
			e.printStackTrace();
			WeShopArgueActivity.getProgressDialog(parent.activity).dismiss();
			parent.activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(parent.activity, e.getMessage(), Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
