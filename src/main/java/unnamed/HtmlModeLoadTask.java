/*
 * Runnable that builds the HTML-mode screen and loads its start URL. It clears the title, takes
 * the URL from the web-mode info, and stores the toolbar and its buttons on the activity. It wires
 * those buttons or hides them depending on whether the toolbar is enabled. It then configures the
 * WebView and loads the URL. Every listener and client it creates, except the JavaScript
 * interface, receives this task as its owner.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ralrotra.client3235644.HtmlModeActivity;
import cn.ralrotra.client3235644.JavascriptInterface;
import cn.ralrotra.client3235644.R;

final class HtmlModeLoadTask implements Runnable {
	/**
	 * Loader whose activity is the screen being set up; every step in run works on that activity.
	 */
	final PageLoader owner;

	HtmlModeLoadTask(PageLoader loader) {
		this.owner = loader;
	}

	public final void run() {
		this.owner.activity.title = "";
		this.owner.activity.url = this.owner.activity.webModeInfo.url;
		// Views must be found and stored first, because the steps below read them back through the
		// static getters.
		HtmlModeActivity.setToolbar(this.owner.activity, (LinearLayout) this.owner.activity.findViewById(R.id.lltoolbar));
		HtmlModeActivity.setBackButton(this.owner.activity, (ImageView) this.owner.activity.findViewById(R.id.btnback));
		HtmlModeActivity.setForwardButton(this.owner.activity, (ImageView) this.owner.activity.findViewById(R.id.btnforward));
		HtmlModeActivity.setMenuButton(this.owner.activity, (ImageView) this.owner.activity.findViewById(R.id.btnmenu));
		HtmlModeActivity.setRefreshButton(this.owner.activity, (ImageView) this.owner.activity.findViewById(R.id.btnrefresh));
		HtmlModeActivity.setHomeButton(this.owner.activity, (ImageView) this.owner.activity.findViewById(R.id.btnhome));
		HtmlModeActivity.setCloseButton(this.owner.activity, (ImageView) this.owner.activity.findViewById(R.id.btnclose));
		// The close button starts hidden whether or not the toolbar is enabled.
		HtmlModeActivity.getCloseButton(this.owner.activity).setVisibility(View.GONE);
		if (this.owner.activity.webModeInfo.toolbarEnabled) {
			HtmlModeActivity.getBackButton(this.owner.activity).setOnClickListener(new BackButtonClickListener(this));
			HtmlModeActivity.getForwardButton(this.owner.activity).setOnClickListener(new ForwardButtonClickListener(this));
			HtmlModeActivity.getRefreshButton(this.owner.activity).setOnClickListener(new RefreshButtonClickListener(this));
			HtmlModeActivity.getHomeButton(this.owner.activity).setOnClickListener(new HomeButtonClickListener(this));
			HtmlModeActivity.getHomeButton(this.owner.activity).setOnTouchListener(new BackDragTouchListener(this));
			// The menu button gets only a touch listener here, and no click listener.
			HtmlModeActivity.getMenuButton(this.owner.activity).setOnTouchListener(new DragTouchListener(this));
		} else  {
			HtmlModeActivity.getHomeButton(this.owner.activity).setVisibility(View.GONE);
			HtmlModeActivity.getMenuButton(this.owner.activity).setVisibility(View.GONE);
			HtmlModeActivity.getToolbar(this.owner.activity).setVisibility(View.GONE);
		}
		this.owner.activity.webView = ((WebView)this.owner.activity.findViewById(R.id.webview));
		this.owner.activity.webView.getSettings().setJavaScriptEnabled(true);
		this.owner.activity.webView.getSettings().setSaveFormData(false);// Don't Save FormData
		this.owner.activity.webView.getSettings().setSavePassword(false);// Don't Save Password  
		this.owner.activity.webView.getSettings().setSupportZoom(false);//no zoom
		this.owner.activity.webView.setScrollBarStyle( View.SCROLLBARS_INSIDE_OVERLAY);//滚动条风格，为0就是不给滚动条留空间，滚动条覆盖在网页上
		this.owner.activity.webView.requestFocus(View.FOCUS_DOWN);
		// Database and DOM storage let pages use Web SQL and localStorage.
		this.owner.activity.webView.getSettings().setDatabaseEnabled (true);
		this.owner.activity.webView.getSettings().setDomStorageEnabled (true); 
		// The chrome client wraps a plain WebChromeClient together with this task.
		this.owner.activity.webView.setWebChromeClient(new FileChooserChromeClient(this, new WebChromeClient()));
		this.owner.activity.webView.setOnTouchListener(new FocusTouchListener(this));
		this.owner.activity.webView.setDownloadListener(new WebViewDownloadListener(this));
		this.owner.activity.webView.getSettings().setSupportMultipleWindows(false);//不允许开启多窗口
		this.owner.activity.webView.getSettings().setUseWideViewPort(true);
		this.owner.activity.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		this.owner.activity.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// Page scripts can call the JavascriptInterface object's exposed methods under the name
		// given here.
		this.owner.activity.webView.addJavascriptInterface(new JavascriptInterface(this.owner.activity), "zhuievent");
		this.owner.activity.webView.setWebViewClient(new HtmlWebViewClient(this));
		// Blocks network image loading for this WebView until setBlockNetworkImage(false) is
		// called.
		this.owner.activity.webView.getSettings().setBlockNetworkImage(true);
		// Loading comes last, so the settings, clients and JavaScript bridge are all in place
		// before the first request.
		this.owner.activity.webView.loadUrl(this.owner.activity.url);
		AlertHelper.logDebug("AppDebug", this.owner.activity.url);
	}
}
