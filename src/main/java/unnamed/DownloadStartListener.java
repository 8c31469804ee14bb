package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3235644.MyApplication;
import cn.ralrotra.client3235644.view.ContentShowView;

/**
 * Asks for confirmation before any download starts. The dialog is attached to the current
 * application activity, not this view's context.
 */
public final class DownloadStartListener implements DownloadListener {
    private ContentShowView view;

    public DownloadStartListener(ContentShowView view) {
        this.view = view;
    }

    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        (new AlertDialog.Builder(MyApplication.context)).setIcon(2130837672).setTitle(2131165224).setMessage(this.view.context.getString(2131165373)).setPositiveButton(2131165221, new DownloadOkListener(this, url)).setNegativeButton(2131165222, new DownloadCancelListener(this)).show();
    }
}
