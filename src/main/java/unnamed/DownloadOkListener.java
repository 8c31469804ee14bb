package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import cn.ralrotra.client3235644.MyApplication;

/** The download warning's OK: hands the file's address to the system, which downloads it. */
public final class DownloadOkListener implements DialogInterface.OnClickListener {
	private String url;

	public DownloadOkListener(DownloadListener owner, String url) {
		this.url = url;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		MyApplication.currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
