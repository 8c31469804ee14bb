package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import cn.ralrotra.client3235644.MyApplication;

/** Yes to a web page's download: the system (its browser or download manager) fetches the file. */
public final class DownloadOkListener implements DialogInterface.OnClickListener {
	private String url;

	public DownloadOkListener(DownloadListener owner, String url) {
		this.url = url;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		MyApplication.context.startActivity(intent);
	}
}
