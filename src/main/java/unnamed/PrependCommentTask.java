/*
 * Updates the detail page after a comment is posted. It empties and unfocuses the comment input,
 * hides the keyboard and restores the input's normal background. It then puts the new comment at
 * the front of the commentSection preview and switches to tab 0. The page's comment adapter is
 * notified, or replaced, after each change to the list.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.WeShopDetailPageView;

import java.util.ArrayList;

final class PrependCommentTask implements Runnable {

	private PageHolder holder;
	
	private OrderResult result;
	
	PrependCommentTask(PageHolder holder, OrderResult result) {
		this.holder = holder;
		this.result = result;
	}
	
	@Override
	public final void run() {
		
		WeShopDetailPageView.getCommentInput(holder.owner.view).setText("");
		WeShopDetailPageView.getInputMethodManager(holder.owner.view).hideSoftInputFromWindow((
        				WeShopDetailPageView.getCommentInput(holder.owner.view).getWindowToken()), 0);
		WeShopDetailPageView.getCommentInput(holder.owner.view).setBackgroundResource(R.drawable.detail_comment_input_bg);
		WeShopDetailPageView.getCommentInput(holder.owner.view).clearFocus();
				
		// A null or empty list means there is no preview yet, so the else branch builds the list
		// and its adapter and shows the comment list view.
		if (WeShopDetailPageView.getDetailData(holder.owner.view).commentSection.comments != null &&
				WeShopDetailPageView.getDetailData(holder.owner.view).commentSection.comments.size() > 0) {
			// With one or two comments the new one is simply added in front. With three or more,
			// index 2 is dropped first; for example, [A,B,C] becomes [new,A,B].
			if (WeShopDetailPageView.getDetailData(holder.owner.view).commentSection.comments.size() > 0 &&
					WeShopDetailPageView.getDetailData(holder.owner.view).commentSection.comments.size() <= 2) {
				WeShopDetailPageView.getDetailData(holder.owner.view).commentSection.comments.add(0, result.comment);
				
				WeShopDetailPageView.getCommentAdapter(holder.owner.view).notifyDataSetChanged();
			} else {
				// keep at most three comments in the preview
				WeShopDetailPageView.getDetailData(holder.owner.view).commentSection.comments.remove(2);
				
				WeShopDetailPageView.getDetailData(holder.owner.view).commentSection.comments.add(0, result.comment);
				
				WeShopDetailPageView.getCommentAdapter(holder.owner.view).notifyDataSetChanged();
			}
		} else {
			// The missing or empty list is replaced by a new one, so a new
			// DetailCommentListAdapter is built on it; an adapter made on the old list object
			// would not see the new list.
			WeShopDetailPageView.getDetailData(holder.owner.view).commentSection.comments = new ArrayList<CommentItem>();
			
			WeShopDetailPageView.getCommentListView(holder.owner.view).setVisibility(View.VISIBLE);
			
			WeShopDetailPageView.getDetailData(holder.owner.view).commentSection.comments.add(result.comment);
			
			WeShopDetailPageView.setCommentAdapter(holder.owner.view, new DetailCommentListAdapter(holder.owner.view, WeShopDetailPageView.getDetailData(holder.owner.view).commentSection.comments));
			
			WeShopDetailPageView.getCommentListView(holder.owner.view).setAdapter(WeShopDetailPageView.getCommentAdapter(holder.owner.view));
		}
		
		// Tab 0 is selected on every path, after the preview is updated.
		holder.owner.view.setTab(0);
	}
}
