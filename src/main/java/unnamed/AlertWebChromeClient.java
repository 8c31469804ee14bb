/*
 * Shows a page's JavaScript alert as a native dialog and passes the given WebChromeClient on to
 * MyWebChromeClient.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3235644.MyApplication;
import cn.ralrotra.client3235644.MyWebChromeClient;
import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.WeShopAroundDetailView;

public final class AlertWebChromeClient extends MyWebChromeClient {
	public AlertWebChromeClient(WeShopAroundDetailView weShopAroundDetailView,
			WebChromeClient webChromeClient) {
		super(webChromeClient);
	}

	@Override
	public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(MyApplication.context).setTitle(R.string.alert).setMessage(message).setNegativeButton(R.string.roger, new JsAlertDismissListener(this));
		builder.setCancelable(true);
		builder.create();
		builder.show();
		// The result is cancelled right away, so page script resumes without waiting for the user
		// to close the dialog; returning true tells the WebView the alert was handled here.
		result.cancel();
		return true;
	}
}
