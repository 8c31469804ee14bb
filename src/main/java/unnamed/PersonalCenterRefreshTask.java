/*
 * Runnable whose only step is calling WeShopPersonalCenterView.refresh on the stored view.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeShopPersonalCenterView;

public final class PersonalCenterRefreshTask implements Runnable {
	
	private WeShopPersonalCenterView view;

	public PersonalCenterRefreshTask(WeShopPersonalCenterView view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		WeShopPersonalCenterView.refresh(this.view);
	}

}
