package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** The yes of a download's question: hands the file's address to the app that downloads it. */
public final class DownloadOkListener implements DialogInterface.OnClickListener {
	private String url;

	/** owner: the download listener that asked; it is not kept. */
	public DownloadOkListener(Object owner, String url) {
		this.url = url;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		((Dialog) dialog).getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
