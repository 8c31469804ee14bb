package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3235644.MyApplication;
import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.ModulePageView;

/**
 * Asks for confirmation before any download the WebView starts.
 */
public final class DownloadConfirmListener implements DownloadListener {
	public DownloadConfirmListener(ModulePageView modulePageView) {
	}

	@Override
	public final void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		 // Only the positive button's listener receives the URL. Closing the dialog any other way
		 // does not start a download.
		 new AlertDialog.Builder(MyApplication.currentActivity)
         .setIcon(R.drawable.icon)
         .setTitle(R.string.alert)
         .setMessage(R.string.download_warning)
         .setPositiveButton(R.string.warning_ok,
        		 new DownloadOkListener(this, url))
         .setNegativeButton(R.string.warning_cannel,
        		 new DownloadCancelListener(this))
         .show();
	}
}
