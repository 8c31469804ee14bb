package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3235644.R;

/** Runs on the UI thread: the update check got no answer. */
final class UpdateErrorRunnable implements Runnable {
	private UpdateCheckRunnable check;

	UpdateErrorRunnable(UpdateCheckRunnable check, Exception e) {
		this.check = check;
	}

	public final void run() {
		Toast.makeText(check.holder.adapter.activity, R.string.cAlertNetworkUnavailable, Toast.LENGTH_SHORT).show();
	}
}
