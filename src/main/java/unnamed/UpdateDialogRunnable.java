/*
 * Shows an alert with the found-update title and the given message on the activity reached through
 * check.holder.adapter. Cancel only closes the alert.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.ralrotra.client3235644.OptionListActivity;
import cn.ralrotra.client3235644.R;

/** Runs on the UI thread: tells of the newer version; Download opens its address. */
final class UpdateDialogRunnable implements Runnable {
	private UpdateCheckRunnable check;
	private String message;
	private String url;

	UpdateDialogRunnable(UpdateCheckRunnable check, String message, String url) {
		this.check = check;
		this.message = message;
		this.url = url;
	}

	public final void run() {
		final OptionListActivity activity = check.holder.adapter.activity;
		new AlertDialog.Builder(activity).setTitle(R.string.update_found).setMessage(message)
				.setPositiveButton(R.string.update_download, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Download hands the address to whichever app handles ACTION_VIEW for it,
						// such as a browser.
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					}
				}).setNegativeButton(R.string.cancel, null).show();
	}
}
