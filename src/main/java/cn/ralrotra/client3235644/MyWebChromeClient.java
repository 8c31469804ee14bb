package cn.ralrotra.client3235644;

import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import unnamed.FileChooserCallback;

/**
 * The app's chrome clients' base: it declares the file choosers older WebViews called
 * (openFileChooser; a subclass opens its picker) and hands today's WebView's request
 * (onShowFileChooser) to them: a page asking for no type gets the one-argument form, any other
 * the three-argument one. Page progress goes to the wrapped client.
 */
public class MyWebChromeClient extends WebChromeClient {
	private WebChromeClient client;

	public MyWebChromeClient(WebChromeClient client) {
		this.client = client;
	}

	/** No picker here: nothing is chosen. */
	public void openFileChooser(ValueCallback callback, String acceptType, String capture) {
		callback.onReceiveValue(null);
	}

	public void openFileChooser(ValueCallback callback, String acceptType) {
		openFileChooser(callback, acceptType, "");
	}

	public void openFileChooser(ValueCallback callback) {
		openFileChooser(callback, "", "");
	}

	@Override
	public boolean onShowFileChooser(WebView view, ValueCallback files, FileChooserParams params) {
		String[] types = params.getAcceptTypes();
		String type = types == null || types.length == 0 ? "" : types[0];
		if (type.length() == 0) {
			openFileChooser(new FileChooserCallback(files));
		} else {
			openFileChooser(new FileChooserCallback(files), type, params.isCaptureEnabled() ? "camera" : "");
		}
		return true;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		client.onProgressChanged(view, newProgress);
	}
}
