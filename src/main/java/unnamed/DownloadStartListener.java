/*
 * Answers WebView download requests by showing a confirmation dialog, built on the application
 * context, with the download warning text. OK hands the URL to DownloadOkListener and cancel goes
 * to DownloadCancelListener. The user agent, content disposition, MIME type and length are not
 * used.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3235644.MyApplication;
import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.ContentShowView;

public final class DownloadStartListener implements DownloadListener {
    private ContentShowView view;

    public DownloadStartListener(ContentShowView view) {
        this.view = view;
    }

    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        (new AlertDialog.Builder(MyApplication.context)).setIcon(R.drawable.icon).setTitle(R.string.alert).setMessage(this.view.context.getString(R.string.download_warning)).setPositiveButton(R.string.warning_ok, new DownloadOkListener(this, url)).setNegativeButton(R.string.warning_cannel, new DownloadCancelListener(this)).show();
    }
}
