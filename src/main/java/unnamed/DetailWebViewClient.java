/*
 * Controls page loading in the shop detail web view: errors become toasts, certificate errors
 * cancel the load, finished pages turn network images on and sync cookies, and link clicks are
 * routed through AlertHelper.resolveUrl. Returning true from shouldOverrideUrlLoading keeps the
 * web view from loading the link itself.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client3235644.view.WeShopAroundDetailView;

public final class DetailWebViewClient extends WebViewClient {
	final WeShopAroundDetailView detailView;

	public DetailWebViewClient(WeShopAroundDetailView detailView) {
		this.detailView = detailView;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		WeShopAroundDetailView.getHandler(detailView).post(new DetailErrorToastRunnable(this, description));
	}

	@TargetApi(8)
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		handler.cancel();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		view.getSettings().setBlockNetworkImage(false);
		CookieSyncManager.getInstance().sync();
		super.onPageFinished(view, url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Starts as true, so a link that is neither a redirect, handled nor an action group is not
		// loaded by the web view.
		boolean ret = true;
		UrlResult result = AlertHelper.resolveUrl(WeShopAroundDetailView.getActivity(detailView), url);
		// Hand Taobao redirect links to the Taobao app when it is installed
		if(url.startsWith("http://redirect.simba.taobao.com")) {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW,uri);
			// Only an activity from the matching package is started; the web view still loads the
			// link, since the result becomes false.
			for (ResolveInfo app : WeShopAroundDetailView.getActivity(detailView).getPackageManager().queryIntentActivities(intent, 0)) {
				if (app.activityInfo.packageName.equals("com.taobao.taobao")) {
					intent.setPackage(app.activityInfo.packageName);
					WeShopAroundDetailView.getActivity(detailView).startActivity(intent);
					break;
				}
			}
			ret = false;
		} else if(result.handled) {
			super.shouldOverrideUrlLoading(view, url);
			ret = false;
		} else if(result.type == UrlType.ACTIONGROUP) {
			// The resolved value must be numeric or parseInt throws; the group is then opened
			// through an actionitems: URL while the result stays true.
			int actionGroupId = Integer.parseInt(result.value);
			AlertHelper.resolveUrl(WeShopAroundDetailView.getActivity(detailView), "actionitems:" + actionGroupId);
		}
		return ret;
	}
}
