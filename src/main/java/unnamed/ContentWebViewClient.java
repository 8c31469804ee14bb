/*
 * Drives a ContentShowView's WebView. It records visited URLs on the view's history stacks,
 * switches the forward icon after each load, and posts error and loading tasks to the view's
 * handler. Link clicks go through AlertHelper.resolveUrl: a reload result updates the view's url
 * and NavID and reruns its loadContent runnable on a new thread, and an action result launches an
 * item from the NavigationHandler's action list.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.ContentShowView;

public final class ContentWebViewClient extends WebViewClient {
    final ContentShowView view;
    private NavigationHandler navigationHandler;

    public ContentWebViewClient(ContentShowView view, NavigationHandler navigationHandler) {
        this.view = view;
        this.navigationHandler = navigationHandler;
    }

    public final void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        this.view.mHandler.post(new PageErrorTask(this, description));
    }

    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        AlertHelper.logDebug("AppDebug", "onPageStarted:" + url);
    }

    public final void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
        // A reload changes neither stack. A new navigation drops the forward history, and it is
        // pushed onto historyback only while IsOrgURL is set and the URL is not a Jump.aspx link
        // on the configured server.
        if(!isReload) {
            this.view.historyforward.clear();
            if(this.view.IsOrgURL && (url.indexOf("Jump.aspx?") < 0 || !url.startsWith(AppConfig.getServerUrl(webView.getContext(), "")))) {
                this.view.historyback.push(new HistoryItem(url, false, true));
            }
        }

    }

    public final void onPageFinished(WebView webView, String url) {
        AlertHelper.logDebug("AppDebug", "onPageFinished");
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setLoadsImagesAutomatically(true);
        // The icon is on when historyforward holds more than one entry or the WebView can go
        // forward itself; for example, one entry and no WebView forward history gives the off
        // icon.
        if(this.view.historyforward.size() <= 1 && !this.view.webView.canGoForward()) {
            this.view.forward.setImageResource(R.drawable.content_forward_off);
        } else {
            this.view.forward.setImageResource(R.drawable.content_forward_on);
        }

        super.onPageFinished(webView, url);
    }

    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        UrlResult result = AlertHelper.resolveUrl(this.view.context, url);
        // IsOrgURL records whether resolveUrl handled this URL, and doUpdateVisitedHistory reads
        // it to decide whether the page goes onto historyback.
        this.view.IsOrgURL = result.handled;
        ActionItem item;
        if(result.reload) {
            if(!result.url.equals("")) {
                this.view.url = result.url;
            }

            if(!result.navId.equals("")) {
                this.view.NavID = result.navId;
            }

            (new Thread(this.view.loadContent)).start();
            this.view.mHandler.post(new ShowLoadingTask(this));
        } else if(result.type == UrlType.ACTION) {
            if(this.navigationHandler.actions.size() > Integer.parseInt(result.value)) {
                item = (ActionItem)this.navigationHandler.actions.get(Integer.parseInt(result.value));
                ActionLauncher.launch(this.view.context, item, null);
            }
        } else {
            // Returning false lets the WebView load, by itself, a URL that the resolver marked as
            // handled.
            if(result.handled) {
                super.shouldOverrideUrlLoading(webView, url);
                return false;
            }

            if(result.type == UrlType.ACTIONGROUP) {
                int index = Integer.parseInt(result.value);
                AlertHelper.resolveUrl(this.view.context, "actionitems:" + index);
                return true;
            }
        }

        // Every path except a handled URL consumes the load, so the WebView does not navigate on
        // its own.
        return true;
    }
}
