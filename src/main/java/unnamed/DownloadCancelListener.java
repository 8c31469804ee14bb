package unnamed;

import android.content.DialogInterface;
import android.webkit.DownloadListener;

/** The download warning's Cancel: closes the warning, nothing is downloaded. */
public final class DownloadCancelListener implements DialogInterface.OnClickListener {
	public DownloadCancelListener(DownloadListener owner) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
