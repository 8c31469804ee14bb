package unnamed;

import android.widget.Toast;

/** Runs on the UI thread: shows why the backend refused the login; the login screen stays. */
final class LoginFailedTask implements Runnable {
	private LoginTask task;
	private LoginResponse response;

	LoginFailedTask(LoginTask task, LoginResponse response) {
		this.task = task;
		this.response = response;
	}

	public final void run() {
		Toast.makeText(task.owner.owner.activity, response.status.message, Toast.LENGTH_SHORT).show();
	}
}
