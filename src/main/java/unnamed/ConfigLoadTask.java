/*
 * Fetches the item detail in doInBackground, then picks one of three outcomes in onPostExecute on
 * the UI thread: a network alert when the fetch threw, the server's message when the status
 * failed, or the detail handed to the page view.
 */
package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.WeShopDetailPageView;

/** Loads an item's detail (the parameters param name it) and shows it in its page; dialog, when given, closes after. */
public final class ConfigLoadTask extends AsyncTask {
	private BaseActivity activity;
	private WeShopDetailPageView view;
	private LoadingDialog dialog;
	private String param;

	public ConfigLoadTask(BaseActivity activity, WeShopDetailPageView view, LoadingDialog dialog, String param) {
		this.activity = activity;
		this.view = view;
		this.dialog = dialog;
		this.param = param;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		try {
			// param goes in unencoded right after '?'. For example, "ItemID=5" with the default
			// extension gives ".../weshop/item/WsItemDetail.json?ItemID=5&LoginStr=...".
			String url = AppConfig.getServerUrl(activity, "") + "/weshop/item/WsItemDetail." + AppConfig.pageExtension + "?" + param
					+ AppConfig.getCommonParams(activity);
			return new ItemDetail(HttpClient.request(activity, url, 0, true, false));
		} catch (Exception e) {
			// Any failure becomes null, which onPostExecute reports as the network alert.
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected final void onPostExecute(Object result) {
		ItemDetail detail = (ItemDetail) result;
		// The dialog closes before any outcome, so it doesn't stay over an alert.
		if (dialog != null) {
			dialog.dismiss();
		}
		if (detail == null) {
			ActionLauncher.showAlert(activity, activity.getString(R.string.cAlertNetworkUnavailable), null);
		} else if (!detail.status.success) {
			ActionLauncher.showAlert(activity, detail.status.message, detail.status);
		} else {
			WeShopDetailPageView.showDetail(view, detail);
		}
	}
}
