/*
 * Finishes a deletion when FadeOutRemoverTask's fade-out ends. It removes the comment from the
 * view's comments list and notifies the adapter so the row disappears.
 */
package unnamed;

import android.view.animation.Animation;

import cn.ralrotra.client3235644.view.WeShopCommentListView;

final class FadeOutListener implements Animation.AnimationListener {
	
	private FadeOutRemoverTask remover;
	
	FadeOutListener(FadeOutRemoverTask remover) {
		this.remover = remover;
	}
	
	@Override
	public final void onAnimationStart(Animation animation) {
	}
	
	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) {
		// Removal matches the CommentItem object itself, not the stored position.
		WeShopCommentListView.getComments(remover.task.parent.adapter.view).remove(remover.task.parent.comment);
		
		WeShopCommentListView.getAdapter(remover.task.parent.adapter.view).notifyDataSetChanged();
	}
}
