/*
 * A refresh callback whose onRefresh reloads the module page through ModulePageView.reload.
 */
package unnamed;

import cn.ralrotra.client3235644.view.ModulePageView;

public final class ModulePageReloadCallback implements RefreshCallback {
	private ModulePageView view;

	public ModulePageReloadCallback(ModulePageView modulePageView) {
		this.view = modulePageView;
	}

	@Override
	public final void onRefresh() {
		ModulePageView.reload(this.view);
	}
}
