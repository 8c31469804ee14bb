/*
 * Merges a loaded page of replies into one of two detail-page list adapters. The view's list type
 * picks the adapter: 1 means the first, 2 the second, and any other value touches neither. The
 * last adapter entry is removed and the new replies are appended. A load-more entry is added back
 * when the response has a next marker, and the list height is then recomputed. The progress dialog
 * is dismissed in every case.
 */
package unnamed;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.WeiboDetailPageView;

import java.util.ArrayList;

final class WeiboDetailListUpdater implements Runnable {
	
	private WeiboDetailLoader loader;
	
	 WeiboDetailListUpdater(WeiboDetailLoader loader) {
		this.loader = loader;
	 }

	public void run() {
		switch( WeiboDetailPageView.getListType(loader.detailPageView)){
		case 1:
	
		   // An empty page of replies leaves the adapter unchanged, including its last entry.
		   if( WeiboDetailPageView.getResult(loader.detailPageView).weibo.replies.items.size() > 0 ) {
		     try{
		    	 // Any exception in the merge is printed and stops the remaining steps, so the
		    	 // list may be left half updated.
		    	 WeiboDetailPageView.getFirstAdapter(loader.detailPageView).items.remove( WeiboDetailPageView.getFirstAdapter(loader.detailPageView).getCount() - 1 );
		         for(WeiboItem wi : (ArrayList<WeiboItem>) WeiboDetailPageView.getResult(loader.detailPageView).weibo.replies.items)
		        	 WeiboDetailPageView.getFirstAdapter(loader.detailPageView).items.add( wi );
		         if( WeiboDetailPageView.getResult(loader.detailPageView).weibo.replies.nextMarker != null ) {
		        	 WeiboDetailPageView.getFirstAdapter(loader.detailPageView).items.add( new LoadMoreItem( WeiboDetailPageView.getActivity(loader.detailPageView).getString( R.string.MessageBoard_Load_More_Old_Message )) );
		        	 // The next page to request becomes the response's current page plus one. For
		        	 // example, after page 2, WeiboDetailLoader asks for page 3 of the first list.
		        	 // The page counter does not move when there is no next marker.
		        	 WeiboDetailPageView.setFirstListPage(loader.detailPageView, WeiboDetailPageView.getResult(loader.detailPageView).page.currentPage + 1);		         }
		            WeiboDetailPageView.getFirstAdapter(loader.detailPageView).notifyDataSetChanged();
		            // Called after notifyDataSetChanged so that it sees the new entries.
		            loader.detailPageView.setListViewHeightBasedOnChildren( WeiboDetailPageView.getListView(loader.detailPageView) );
		     }catch(Exception e){e.printStackTrace();}
		   }
		   
		   break;
		case 2:
			
			 // Same merge as type 1, but on the second adapter and its page counter.
			 if( WeiboDetailPageView.getResult(loader.detailPageView).weibo.replies.items.size() > 0 ) {
			     try{
			    	 WeiboDetailPageView.getSecondAdapter(loader.detailPageView).items.remove( WeiboDetailPageView.getSecondAdapter(loader.detailPageView).getCount() - 1 );
			         for(WeiboItem wi : (ArrayList<WeiboItem>) WeiboDetailPageView.getResult(loader.detailPageView).weibo.replies.items)
			        	 WeiboDetailPageView.getSecondAdapter(loader.detailPageView).items.add( wi );
			         if( WeiboDetailPageView.getResult(loader.detailPageView).weibo.replies.nextMarker != null ) {
			        	 WeiboDetailPageView.getSecondAdapter(loader.detailPageView).items.add( new LoadMoreItem( WeiboDetailPageView.getActivity(loader.detailPageView).getString( R.string.MessageBoard_Load_More_Old_Message )) );
			        	 WeiboDetailPageView.setSecondListPage(loader.detailPageView, WeiboDetailPageView.getResult(loader.detailPageView).page.currentPage + 1);		         }
			            WeiboDetailPageView.getSecondAdapter(loader.detailPageView).notifyDataSetChanged();
			            loader.detailPageView.setListViewHeightBasedOnChildren( WeiboDetailPageView.getListView(loader.detailPageView) );
			     }catch(Exception e){e.printStackTrace();}
			   }
			   break;
			
		  default:
			  break;
			}
			  // Runs after the switch on every path, including an empty page or a caught
			  // exception.
			  WeiboDetailPageView.getProgressDialog(loader.detailPageView).dismiss();}
}
