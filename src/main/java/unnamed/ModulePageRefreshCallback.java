/*
 * A load callback whose onLoad refreshes the module page through ModulePageView.refresh.
 */
package unnamed;

import cn.ralrotra.client3235644.view.ModulePageView;

public final class ModulePageRefreshCallback implements LoadCallback {
	private ModulePageView view;

	public ModulePageRefreshCallback(ModulePageView modulePageView) {
		this.view = modulePageView;
	}

	@Override
	public final void onLoad() {
		ModulePageView.refresh(this.view);
	}
}
