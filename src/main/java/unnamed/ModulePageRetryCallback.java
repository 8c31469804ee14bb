/*
 * A refresh callback whose onRefresh reloads the module page, doing exactly what
 * ModulePageReloadCallback does.
 */
package unnamed;

import cn.ralrotra.client3235644.view.ModulePageView;

public final class ModulePageRetryCallback implements RefreshCallback {
	private ModulePageView view;

	public ModulePageRetryCallback(ModulePageView modulePageView) {
		this.view = modulePageView;
	}

	@Override
	public final void onRefresh() {
		ModulePageView.reload(this.view);
	}
}
