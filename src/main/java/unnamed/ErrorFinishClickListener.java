/*
 * Handles the exit button of the module page's load-error dialog by finishing the activity, which
 * it reaches through the error runnable's load runnable and its view.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3235644.view.ModulePageView;

final class ErrorFinishClickListener implements DialogInterface.OnClickListener {
	private ModulePageErrorRunnable outer;

	ErrorFinishClickListener(ModulePageErrorRunnable pageErrorRunnable) {
		this.outer = pageErrorRunnable;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		ModulePageView.getActivity(outer.outer.view).finish();
	}
}
