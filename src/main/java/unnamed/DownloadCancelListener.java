package unnamed;

import android.content.DialogInterface;

/** The no of a download's question: closes it, downloading nothing. */
public final class DownloadCancelListener implements DialogInterface.OnClickListener {
	/** owner: the download listener that asked; it is not kept. */
	public DownloadCancelListener(Object owner) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
