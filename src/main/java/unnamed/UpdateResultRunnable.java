package unnamed;

import android.widget.Toast;

/** Runs on the UI thread: no newer version (or the backend's refusal); shows why. */
final class UpdateResultRunnable implements Runnable {
	private UpdateCheckRunnable check;
	private UpdateInfo info;

	UpdateResultRunnable(UpdateCheckRunnable check, UpdateInfo info) {
		this.check = check;
		this.info = info;
	}

	public final void run() {
		Toast.makeText(check.holder.adapter.activity, info.status.message, Toast.LENGTH_SHORT).show();
	}
}
