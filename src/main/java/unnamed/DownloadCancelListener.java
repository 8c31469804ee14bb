package unnamed;

import android.content.DialogInterface;
import android.webkit.DownloadListener;

/** No to a web page's download: nothing is fetched. */
public final class DownloadCancelListener implements DialogInterface.OnClickListener {
	public DownloadCancelListener(DownloadListener owner) {
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
