/*
 * Applies a successful search when run and closes the progress dialog first. On the first result
 * it builds a ShopResultAdapter over the view's rows and attaches it to the list. On later results
 * it swaps the new rows into the existing adapter and refreshes it.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeShopShopHomeView;

final class SearchResultSuccessUpdate implements Runnable {
	
	private ShopSearchLoader loader;
	
	SearchResultSuccessUpdate(ShopSearchLoader loader){
		this.loader = loader;
	}

	public void run() {
		WeShopShopHomeView.getProgressDialog(loader.shopHomeView).dismiss();
		if(WeShopShopHomeView.getAdapter(loader.shopHomeView) == null){
			WeShopShopHomeView.setAdapter(loader.shopHomeView,new ShopResultAdapter(loader.shopHomeView,
					WeShopShopHomeView.getActivity(loader.shopHomeView),WeShopShopHomeView.getRows(loader.shopHomeView)));
			WeShopShopHomeView.getListView(loader.shopHomeView).setAdapter(WeShopShopHomeView.getAdapter(loader.shopHomeView));}
		else{
			WeShopShopHomeView.getAdapter(loader.shopHomeView).setRows(WeShopShopHomeView.getRows(loader.shopHomeView));
			WeShopShopHomeView.getAdapter(loader.shopHomeView).notifyDataSetChanged();
			// The submitted flag set by the search action is cleared only on this path, where an
			// adapter already existed.
			if(WeShopShopHomeView.isSearchSubmitted(loader.shopHomeView)){
				WeShopShopHomeView.setSearchSubmitted(loader.shopHomeView,false);
			}
		 }
	  }
}
