/*
 * Runs on the page's handler and passes a failed ResponseStatus from ModulePageLoadRunnable,
 * together with the activity, to the view's showResult.
 */
package unnamed;

import cn.ralrotra.client3235644.view.ModulePageView;

final class ModulePageShowRunnable implements Runnable {
	private ModulePageLoadRunnable outer;
	private ResponseStatus result;

	ModulePageShowRunnable(ModulePageLoadRunnable loadRunnable, ResponseStatus result) {
		this.outer = loadRunnable;
		this.result = result;
	}

	@Override
	public final void run() {
		outer.view.showResult(ModulePageView.getActivity(outer.view), result);
	}
}
