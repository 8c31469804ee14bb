/*
 * Posted after a successful deletion. It fades the comment's row from opaque to transparent over
 * 500 ms and leaves the removal to FadeOutListener.
 */
package unnamed;

import android.view.animation.AlphaAnimation;

import cn.ralrotra.client3235644.view.WeShopCommentListView;

final class FadeOutRemoverTask implements Runnable {
	
	final CommentApprovalCheckTask task;
	
	FadeOutRemoverTask(CommentApprovalCheckTask task) {
		this.task = task;
	}
	
	@Override
	public final void run() {
		 AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
	     animation.setDuration(500L);
	     animation.setAnimationListener(new FadeOutListener(this));
	     // ListView children cover only the visible rows. For example, position 12 with first
	     // visible position 9 is child 3.
	     WeShopCommentListView.getListView(task.parent.adapter.view).getChildAt(
		                task.parent.position
		                        - WeShopCommentListView.getListView(task.parent.adapter.view).getFirstVisiblePosition())
		                .startAnimation(animation);
	}
}
