/*
 * Intercepts downloads started in the web view and asks in a yes/no dialog, built on the activity
 * held by MyApplication.context, whether to go ahead. The URL is handed to the yes-button
 * listener; the other download details are not passed on.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3235644.MyApplication;
import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.InnerWebView;

public final class InnerWebDownloadListener implements DownloadListener
{
    public InnerWebDownloadListener(InnerWebView view)
    {
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
    {
        new AlertDialog.Builder(MyApplication.context)
                .setIcon(R.drawable.icon_askquestion)
                .setTitle(R.string.app_name)
                .setMessage(R.string.web_download_app)
                .setPositiveButton(R.string.app_yes, new DownloadOkListener(this, url))
                .setNegativeButton(R.string.app_no, new DownloadCancelListener(this))
                .show();
    }
}
