/*
 * Chrome client for InnerWebView that turns page file-upload requests into a system content picker
 * and shows JavaScript alerts as native dialogs. Each openFileChooser overload stores the page's
 * ValueCallback in the web view's mUploadMessage. It then starts a chooser with request code 1, so
 * the activity result for that code can be matched to the waiting callback. The alert dialog is
 * titled with the app name and has a single OK button.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3235644.MyApplication;
import cn.ralrotra.client3235644.MyWebChromeClient;
import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.InnerWebView;

public final class InnerWebChromeClient extends MyWebChromeClient
{
    private InnerWebView webView;

    public InnerWebChromeClient(InnerWebView view, WebChromeClient webChromeClient)
    {
        super(webChromeClient);

        webView = view;
    }

    @Override
    @TargetApi(7)
    public final void openFileChooser(ValueCallback callback, String acceptType, String capture)
    {
        webView.mUploadMessage = callback;
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("image/*");
        webView.context.startActivityForResult(Intent.createChooser(intent, webView.context.getString(R.string.file_chooser)), 1);
    }

    @Override
    @TargetApi(7)
    public final void openFileChooser(ValueCallback callback, String acceptType)
    {
        webView.mUploadMessage = callback;
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("image/*");
        webView.context.startActivityForResult(Intent.createChooser(intent, webView.context.getString(R.string.file_chooser)), 1);
    }

    @Override
    public final void openFileChooser(ValueCallback callback)
    {
        // This overload starts a picker only when no callback is pending, so a second request made
        // while one is open is dropped. It accepts any MIME type and uses a different chooser
        // title.
        if (webView.mUploadMessage == null)
        {
            webView.mUploadMessage = callback;
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("*/*");
            webView.context.startActivityForResult(Intent.createChooser(intent, webView.context.getString(R.string.home_mychannel_ex_msg)), 1);
        }
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result)
    {
        // The dialog is built on the activity in front, which MyApplication.context holds.
        AlertDialog.Builder builder = new AlertDialog.Builder(MyApplication.context).setTitle(R.string.app_name).setMessage(message).setNegativeButton(R.string.app_ok, new JsAlertDismissListener(this));
        builder.setCancelable(true);
        builder.create();
        builder.show();
        // Cancelling the JsResult completes the script's alert call at once, so the script goes on
        // without waiting for the dialog. Returning true tells the web view the client handled the
        // alert.
        result.cancel();
        return true;
    }
}
