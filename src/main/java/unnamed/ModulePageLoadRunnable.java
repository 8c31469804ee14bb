/*
 * Loads a module page off the UI thread and routes the outcome. A failed status is posted to
 * ModulePageShowRunnable, success goes to showContent, and any exception is posted to
 * ModulePageErrorRunnable. The loading flag keeps a new run from starting while the flag is still
 * set.
 */
package unnamed;

import cn.ralrotra.client3235644.view.ModulePageView;

public final class ModulePageLoadRunnable implements Runnable {
	final ModulePageView view;

	public ModulePageLoadRunnable(ModulePageView modulePageView) {
		this.view = modulePageView;
	}

	@Override
	public final void run() {
		try {
			if (!ModulePageView.isLoading(view)) {
				ModulePageView.setLoading(view, true);
				ModulePageView.setPageData(view, AlertHelper.loadModulePage(ModulePageView
						.getActivity(view), ModulePageView.getModuleId(view),
						ModulePageView.getRequestParams(view)));

				if (!ModulePageView.getPageData(view).status.success) {
					ResponseStatus result = ModulePageView.getPageData(view).status;
					ModulePageView.getHandler(view).post(new ModulePageShowRunnable(this, result));
				} else {
					ModulePageView.showContent(view);
					ModulePageView.getProgressDialog(view).dismiss();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The flag is cleared before the error dialog appears, so a retry can pass the check
			// at the top.
			ModulePageView.setLoading(view, false);
			ModulePageView.getProgressDialog(view).dismiss();
			ModulePageView.getHandler(view).post(new ModulePageErrorRunnable(this, e));
		}
	}
}
