/*
 * Web view client for InnerWebView. It records visited URLs in the view's back history and reports
 * load errors and page completion through the view's handler. It also decides which link clicks
 * the web view loads itself. When a page finishes, it re-enables network images, stores the page
 * title and syncs cookies. Every URL passes through AlertHelper.resolveUrl before the routing
 * choice is made.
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

import cn.ralrotra.client3235644.view.InnerWebView;

import java.util.Iterator;

public final class InnerWebViewClient extends WebViewClient
{
    final InnerWebView webView;

    public InnerWebViewClient(InnerWebView innerWebView)
    {
        this.webView = innerWebView;
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        // The error description is handed to ReceivedErrorTask on the view's handler rather than
        // handled on the web view's callback thread.
        this.webView.mHandler.post(new ReceivedErrorTask(this, description));
    }

    @Override
    @TargetApi(8)
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
    {
        // Cancelling on every certificate error stops that load instead of proceeding.
        handler.cancel();
    }

    @Override
    public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload)
    {
        // A URL is left out only when it both contains "Jump.aspx?" and starts with the configured
        // server URL. The same path on another host is still pushed.
        if ((url.indexOf("Jump.aspx?") < 0) || (!url.startsWith(AppConfig.getServerUrl(view.getContext(), ""))))
            this.webView.historyback.push(new HistoryItem(url, false, true));
    }

    @Override
    public final void onPageFinished(WebView view, String url)
    {
        view.getSettings().setBlockNetworkImage(false);
        this.webView.OrgTitle = view.getTitle();
        // getTitle can return null, so an empty string is stored and later title use never sees
        // null.
        if (this.webView.OrgTitle == null)
            this.webView.OrgTitle = "";
        this.webView.mHandler.post(new PageFinishedTask(this));
        // Writes the session's cookies to storage once the page is done.
        CookieSyncManager.getInstance().sync();
        super.onPageFinished(view, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // Returning true means the web view does not load the URL itself, so any URL not matched
        // below is left unloaded.
        boolean flag = true;
        // resolveUrl runs for every URL, including the redirect case handled just below.
        UrlResult urlResult = AlertHelper.resolveUrl(this.webView.context, url);
        if (url.startsWith("http://redirect.simba.taobao.com"))
        {
            // Hand Taobao redirects to the Taobao app when it is installed
            Uri uri = Uri.parse(url);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            // Only an activity from one specific package is launched. Other apps that can view the
            // URL are skipped.
            Iterator<ResolveInfo> iterator = this.webView.context.getPackageManager().queryIntentActivities(intent, 0).iterator();
            while (iterator.hasNext())
            {
                ResolveInfo info = (ResolveInfo)iterator.next();
                if (!info.activityInfo.packageName.equals("com.taobao.taobao"))
                    continue;
                intent.setPackage(info.activityInfo.packageName);
                this.webView.context.startActivity(intent);
                return true;
            }
            // false: without the app, the web view loads the redirect itself.
            flag = false;
        }
        else if (urlResult.handled)
        {
            // A URL the resolver reports as handled still gets false, so the web view loads it as
            // well.
            super.shouldOverrideUrlLoading(view, url);
            flag = false;
        }
        else if (urlResult.type == UrlType.ACTIONGROUP)
        {
            // The value is read as a number and resolved again as an action-items URL, e.g. "7"
            // becomes "actionitems:7". flag stays true, so the original URL is not loaded.
            int i = Integer.parseInt(urlResult.value);
            AlertHelper.resolveUrl(this.webView.context, "actionitems:" + i);
        }
        return flag;
    }
}
