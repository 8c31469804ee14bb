/*
 * Hides the personal center's loading view; since it changes a view, it has to run on the UI
 * thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.WeShopPersonalCenterView;

public final class PersonalCenterHideTask implements Runnable {

	private WeShopPersonalCenterView view;
	
	public PersonalCenterHideTask(WeShopPersonalCenterView view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		WeShopPersonalCenterView.getLoadingView(this.view).setVisibility(View.GONE);
	}

}
