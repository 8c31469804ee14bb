/*
 * Applies a failed search response when run. It closes the progress dialog and shows the
 * response's status message as an error. If the view has no adapter yet, it also sets the list's
 * adapter to null.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeShopShopHomeView;

final class SearchResultFailureUpdate implements Runnable {
	
	private ShopSearchLoader loader;
	private ApiResponse response;
	
	SearchResultFailureUpdate(ShopSearchLoader loader,ApiResponse response){
		this.loader = loader;
		this.response = response;
	}

	public void run() {
		WeShopShopHomeView.getProgressDialog(loader.shopHomeView).dismiss();
		WeShopShopHomeView.showError(loader.shopHomeView,WeShopShopHomeView.getActivity(loader.shopHomeView), response.status.message);
    	if(WeShopShopHomeView.getAdapter(loader.shopHomeView) == null)
    		WeShopShopHomeView.getListView(loader.shopHomeView).setAdapter( null );
	  }
}
