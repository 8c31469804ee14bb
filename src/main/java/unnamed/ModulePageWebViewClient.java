/*
 * Watches the module page's WebView. It logs page starts and cancels loads that hit an SSL error.
 * When a page finishes it turns image loading on, shows the WebView, clears the loading flag and
 * syncs cookies. Link taps are split between external apps, AlertHelper.resolveUrl and the WebView
 * itself.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client3235644.view.ModulePageView;

public final class ModulePageWebViewClient extends WebViewClient {
	private ModulePageView view;

	public ModulePageWebViewClient(ModulePageView modulePageView) {
		this.view = modulePageView;
	}

	@Override
	public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
		AlertHelper.logDebug("ZhuiDebug", "onPageStarted:" + url);
	}

	@Override
	public final void onReceivedSslError(WebView view,
			SslErrorHandler handler, SslError error) {
		handler.cancel();
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		AlertHelper.logDebug("ZhuiDebug", "onPageFinished");
		super.onPageFinished(view, url);
		view.getSettings().setBlockNetworkImage(false);
		view.getSettings().setLoadsImagesAutomatically(true);
		view.setVisibility(View.VISIBLE);

		ModulePageView.setLoading(this.view, false);
		CookieSyncManager.getInstance().sync();
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true keeps the WebView from loading the URL. Only a URL that resolveUrl marks
		// as handled returns false and loads in place.
		boolean ret = true;
		if (url.startsWith("mailto:") || url.startsWith("geo:")
				|| url.startsWith("tel:")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			ModulePageView.getActivity(this.view).startActivity(intent);
		} else {
			UrlResult urlResult = AlertHelper.resolveUrl(ModulePageView.getActivity(this.view), url);
			if (urlResult.handled) {
				ret = false;
				super.shouldOverrideUrlLoading(view, url);
			} else {
				if (urlResult.type == UrlType.ACTIONGROUP) {
					// The value passes through Integer.parseInt, so "07" becomes actionitems:7.
					// That string is resolved again and its result is dropped.
					String requestUrl = "actionitems:"
							+ Integer.parseInt(urlResult.value);
					AlertHelper.resolveUrl(
							ModulePageView.getActivity(this.view), requestUrl);
					ret = true;
				} else {
					ret = true;
				}
			}
		}

		return ret;
	}
}
