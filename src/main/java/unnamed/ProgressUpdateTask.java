/*
 * Splits a slide distance into fixed steps. onPreExecute marks the activity as sliding, and the
 * background loop publishes one update per step. Each update moves the activity by that step on
 * the UI thread, and onPostExecute clears the flag.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Process;

import cn.ralrotra.client3235644.BaseActivity;

public final class ProgressUpdateTask extends AsyncTask {

	private BaseActivity activity;

	public ProgressUpdateTask(BaseActivity activity) {
		this.activity = activity;
	}

	// params: total distance, step size (signed), splits the total into steps
	protected final Object doInBackground(Object[] params) {
		Integer[] p = (Integer[])params;
		// The step count rounds up: a total of 10 with step -4 gives 10/4 = 2, plus 1 for the
		// remainder, so 3 steps.
		int len = p[0] / Math.abs(p[1]);
		if (p[0] % Math.abs(p[1]) != 0) {
			len += 1;
		}
		for (int i=0; i < len; i++) {
			this.publishProgress(new Integer[]{p[0], p[1], i + 1});
		}
		return null;
	}

	protected final void onPostExecute(Object result) {
		BaseActivity.setSliding(this.activity, false);
		super.onPostExecute(result);
	}

	protected final void onProgressUpdate(Object[] values) {
		Integer[] p = (Integer[])values;
		final int numShow = p[2] * Math.abs(p[1]);
		int left = p[0] - numShow;
		int curNumShow;
		if (p[1] < 0) {
			if (left > 0) {
				curNumShow = p[1];
			} else {
				// The last step moves only the remainder: for total 10, step -4 and index 3, left
				// is -2, so the move is -(4-2) = -2.
				curNumShow = Math.abs(p[1]) - Math.abs(left);
				curNumShow = -curNumShow;
			}
		} else if (left > 0) {
			curNumShow = p[1];
		} else {
			curNumShow = Math.abs(p[1]) - Math.abs(left);
		}
		BaseActivity.slideBy(this.activity, curNumShow);
	}

	protected final void onPreExecute() {
		BaseActivity.setSliding(this.activity, true);
		Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
		super.onPreExecute();
	}
}
