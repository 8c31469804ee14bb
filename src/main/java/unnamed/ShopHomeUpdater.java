/*
 * Runnable that calls the view's static updateShopHome for the stored view, so the update can run
 * as a task.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeShopShopHomeView;

public final class ShopHomeUpdater implements Runnable {
	 private WeShopShopHomeView view;
	 
	 public ShopHomeUpdater(WeShopShopHomeView view){
		 this.view = view;
	 }

	public void run() {
		WeShopShopHomeView.updateShopHome(this.view);
	}

}
