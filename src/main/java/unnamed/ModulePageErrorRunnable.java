/*
 * Shows the module page's load failure on the UI thread as a dialog with the exception message. It
 * offers retry through ErrorRetryClickListener or exit through ErrorFinishClickListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.ModulePageView;

final class ModulePageErrorRunnable implements Runnable {
	/**
	 * Package-visible so both button listeners can reach the page view through it.
	 */
	final ModulePageLoadRunnable outer;
	private Exception error;

	ModulePageErrorRunnable(ModulePageLoadRunnable loadRunnable, Exception error) {
		this.outer = loadRunnable;
		this.error = error;
	}

	@Override
	public final void run() {
		new AlertDialog.Builder(ModulePageView.getActivity(outer.view)).setIcon(
				R.drawable.icon).setTitle(R.string.alert).setMessage(
				error.getMessage()).setPositiveButton(
				R.string.warning_retry_ok,
				new ErrorRetryClickListener(this)).setNegativeButton(
				R.string.warning_exit, new ErrorFinishClickListener(this))
				.show();
	}
}
