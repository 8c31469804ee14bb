/*
 * Shows a failed content load as an alert with the exception's message. Retry gives the view's
 * loadContent to ReloadClickListener, and Cancel only closes.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3235644.R;

/** A content load that failed: its error, with Retry (loads again) and Cancel. */
final class ContentErrorTask implements Runnable {
	private ContentLoadTask loadTask;
	private Exception error;

	ContentErrorTask(ContentLoadTask loadTask, Exception error) {
		this.loadTask = loadTask;
		this.error = error;
	}

	@Override
	public final void run() {
		// The dialog uses the view's context, so this has to run on the UI thread.
		new AlertDialog.Builder(loadTask.view.context).setIcon(R.drawable.icon).setTitle(R.string.alert).setMessage(error.getMessage())
				.setPositiveButton(R.string.warning_retry_ok, new ReloadClickListener(loadTask.view.loadContent)).setNegativeButton(R.string.cancel, null)
				.show();
	}
}
