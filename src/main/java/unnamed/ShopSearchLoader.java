/*
 * Performs a shop item search, writes the outcome into the shop home view's state, and posts a UI
 * update to the view's handler. run builds the search URL from the action parameter, category,
 * tag, keywords and current page, then fetches it and parses an ApiResponse. A successful response
 * updates the rows, paging and end-of-list flag, then posts SearchResultSuccessUpdate. A failed
 * status posts SearchResultFailureUpdate, and an exception posts SearchErrorDismissTask.
 */
package unnamed;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.view.WeShopShopHomeView;

import java.net.URLEncoder;

public final class ShopSearchLoader implements Runnable {
	
	/**
	 * Package-visible so the posted update runnables can reach the view through the loader.
	 */
	final WeShopShopHomeView shopHomeView;
	
	 private long categoryId;
	private String tag;
	private String keywords;
	
	 public ShopSearchLoader(WeShopShopHomeView view,long categoryId, String tag, String keywords){
		 this.shopHomeView = view;
		 this.categoryId = categoryId;
		 this.tag = tag;
		  this.keywords = keywords;
	 }

	public void run() {
		try{
        	final BaseActivity activity = WeShopShopHomeView.getActivity(this.shopHomeView);
            // The action parameter goes into the query string unencoded; the tag and the keywords
            // pass through URLEncoder.
            String query = WeShopShopHomeView.getActionItem(this.shopHomeView).actionParam;
            long cid = this.categoryId;
            String tag = this.tag;
            String keywords = this.keywords;
            int page = WeShopShopHomeView.getCurrentPage(this.shopHomeView);
            // The page size is fixed at 20 items per request.
            int size = 20;
            String url = AppConfig.getServerUrl(activity,"") + "/weshop/shop/WsSearchItems." + AppConfig.pageExtension + "?" + query
            			+ "&cid=" + cid+ "&tag=" + URLEncoder.encode(tag)
                        + "&keywords=" + URLEncoder.encode(keywords)
                        + "&CurrentPage=" + page+"&PageSize=" + size
                        + AppConfig.getCommonParams( activity );
            String result = HttpClient.get(activity, url, 0, true, false);
            final ApiResponse response = new ApiResponse( result );
            if(response.status.success){
            	// Loaded items build up across calls. When refreshing, the rows are rebuilt from
            	// all items so far; otherwise they come from this response's items only.
            	WeShopShopHomeView.getLoadedItems(this.shopHomeView).addAll(response.items);
            	if(WeShopShopHomeView.isRefreshing(this.shopHomeView)){
	            	WeShopShopHomeView.setRows(this.shopHomeView, WeShopShopHomeView.buildRows(this.shopHomeView,WeShopShopHomeView.getLoadedItems(this.shopHomeView)));
	            	WeShopShopHomeView.setRefreshing(this.shopHomeView, false);
            	}
            	else{
	            	WeShopShopHomeView.setRows(this.shopHomeView, WeShopShopHomeView.buildRows(this.shopHomeView,response.items));
            	}
            	WeShopShopHomeView.setCurrentPage(this.shopHomeView, response.page.currentPage);
            	WeShopShopHomeView.setPageCount(this.shopHomeView, response.page.totalPages);
				    // The end of the list is flagged when the returned page equals the total page
				    // count. For example, page 3 of 3 sets reachedEnd, and page 2 of 3 clears it.
				    if(WeShopShopHomeView.getCurrentPage(this.shopHomeView) == WeShopShopHomeView.getPageCount(this.shopHomeView)){
				    	WeShopShopHomeView.getListView(this.shopHomeView).reachedEnd = true;
				    }
				    else{
				    	WeShopShopHomeView.getListView(this.shopHomeView).reachedEnd = false;
				    }
                    // Refreshing is cleared on every success, not only on the refreshing branch.
                    WeShopShopHomeView.setRefreshing(this.shopHomeView, false);
                    WeShopShopHomeView.getHandler(this.shopHomeView).post(new SearchResultSuccessUpdate(this));
            }
            else{
            	// The view's state is left unchanged; the failure runnable only shows the message.
            	WeShopShopHomeView.getHandler(this.shopHomeView).post(new SearchResultFailureUpdate(this,response));            	
            }
        }
        catch(Exception e){
        	// Any exception, including a parse failure, only closes the progress dialog, and no
        	// message is shown.
        	WeShopShopHomeView.getHandler(this.shopHomeView).post(new SearchErrorDismissTask(this));
        	e.printStackTrace();
        }
	}	
}
