/*
 * Scrolls a WeShopUserInfoView's filter row in timed steps. doInBackground splits a total distance
 * into steps of a signed size and publishes one update about every 10 ms. onProgressUpdate then
 * turns each update into the signed amount to scroll, on the UI thread.
 */
package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client3235644.view.WeShopUserInfoView;

public final class ProgressSimulationTask extends
		AsyncTask<Integer, Integer, Void> {

	private WeShopUserInfoView view;

	public ProgressSimulationTask(WeShopUserInfoView view) {
		this.view = view;
	}

	@Override
	protected final Void doInBackground(Integer... params) {
		// params[0] is the total and params[1] the signed step; a step of 0 throws
		// ArithmeticException. Example: total 25 with step 10 gives remainder 5, so three steps.
		final int reminder = params[0] % Math.abs(params[1]);

		// one step per full chunk, plus one for any remainder
		final int totalOperations = params[0] / Math.abs(params[1])
				+ (reminder == 0 ? 0 : 1);
		for (int i = 0; i < totalOperations; i++) {
			publishProgress(params[0], params[1], i + 1);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	protected final void onProgressUpdate(Integer... values) {
		final int processed = Math.abs(values[1]) * values[2];
		final int remainProcess = values[0] - processed;

		int realOperation = 0;

		// the last step only moves by what is left, keeping the sign of the step
		if (values[1] < 0) {
			if (remainProcess > 0) {
				realOperation = values[1];
			} else {
				realOperation = -(Math.abs(values[1]) - Math.abs(remainProcess));
			}
		} else {
			if (remainProcess > 0) {
				realOperation = values[1];
			} else {
				// Example: total 25, step 10, third update gives processed 30 and remain -5, so
				// the move is 10 - 5 = 5. A step of -10 gives -5 instead.
				realOperation = Math.abs(values[1]) - Math.abs(remainProcess);
			}
		}

		WeShopUserInfoView.scrollFilterRow(view, realOperation);
	}

	@Override
	protected final void onPreExecute() {
		android.os.Process
				.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
		super.onPreExecute();
	}

}
