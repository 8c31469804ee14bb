/*
 * Puts a yes/no question in front of each download that the HTML mode's web page starts.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3235644.R;

/** Asks before the HTML mode's page downloads a file; only yes hands the address on. */
final class WebViewDownloadListener implements DownloadListener {
	private HtmlModeLoadTask task;

	WebViewDownloadListener(HtmlModeLoadTask task) {
		this.task = task;
	}

	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		// The dialog is built on task.owner.activity, so that owner and its activity must exist
		// when a download starts; the cancel listener gets only this object, the yes listener also
		// gets the url.
		new AlertDialog.Builder(task.owner.activity).setIcon(R.drawable.icon_askquestion).setTitle(R.string.app_name)
				.setMessage(R.string.web_download_app).setPositiveButton(R.string.app_yes, new DownloadOkListener(this, url))
				.setNegativeButton(R.string.app_no, new DownloadCancelListener(this)).show();
	}
}
