package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3235644.R;

/** Runs on the UI thread: the login call failed (no answer from the backend). */
final class LoginErrorTask implements Runnable {
	private LoginTask task;

	LoginErrorTask(LoginTask task, Exception e) {
		this.task = task;
	}

	public final void run() {
		Toast.makeText(task.owner.owner.activity, R.string.cAlertNetworkUnavailable, Toast.LENGTH_SHORT).show();
	}
}
