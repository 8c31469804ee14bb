/*
 * Closes the shop home progress dialog when run, after a search attempt threw an exception.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeShopShopHomeView;

final class SearchErrorDismissTask implements Runnable {
	
	private ShopSearchLoader loader;

	SearchErrorDismissTask(ShopSearchLoader loader) {
		this.loader = loader;
	}

	public void run() {
		WeShopShopHomeView.getProgressDialog(loader.shopHomeView).dismiss();
	}
}
