/*
 * Handles the retry button of the module page's load-error dialog. It shows the progress dialog
 * again and reruns the page's load runnable on a new background thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3235644.view.ModulePageView;

final class ErrorRetryClickListener implements DialogInterface.OnClickListener {
	private ModulePageErrorRunnable outer;

	ErrorRetryClickListener(ModulePageErrorRunnable pageErrorRunnable) {
		this.outer = pageErrorRunnable;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		ModulePageView.getProgressDialog(outer.outer.view).show();
		new Thread(ModulePageView.getLoadRunnable(outer.outer.view)).start();
	}
}
