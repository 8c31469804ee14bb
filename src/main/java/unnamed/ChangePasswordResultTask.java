package unnamed;

import android.widget.Toast;

/** Runs on the UI thread: shows the backend's answer to the password change. */
final class ChangePasswordResultTask implements Runnable {
	private ChangePasswordTask task;
	private String message;

	ChangePasswordResultTask(ChangePasswordTask task, String message) {
		this.task = task;
		this.message = message;
	}

	public final void run() {
		Toast.makeText(task.owner.owner.activity, message, Toast.LENGTH_SHORT).show();
	}
}
