/*
 * Answers a download started in the detail web view by asking for confirmation in a dialog built
 * on the application context. The OK listener gets the download URL and the cancel listener gets
 * only this listener; the detail view passed in is not kept.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3235644.MyApplication;
import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.WeShopAroundDetailView;

public final class DetailDownloadListener implements DownloadListener {
	public DetailDownloadListener(WeShopAroundDetailView detailView) {

	}

	@Override
	public void onDownloadStart(final String url, String userAgent,	String contentDisposition, String mimetype, long contentLength) {
		new AlertDialog.Builder(MyApplication.context).setIcon(R.drawable.dialog_icon_critical).setTitle(R.string.dialog_title_critical_message)
			.setMessage(R.string.dialog_message_download_file)
			.setPositiveButton(R.string.button_text_ok,
			new DownloadOkListener(this, url)).setNegativeButton(R.string.button_text_cancel, new DownloadCancelListener(this)).show();
	}
}
