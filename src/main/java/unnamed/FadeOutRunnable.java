/*
 * Fades a deleted reply's row out over 500 ms on the UI thread and leaves the removal to the
 * animation listener.
 */
package unnamed;

import android.view.animation.AlphaAnimation;

import cn.ralrotra.client3235644.view.WeShopDetailPageView;

final class FadeOutRunnable implements Runnable
{
    final DeleteRequestRunnable owner;

    FadeOutRunnable(DeleteRequestRunnable deleteRequestRunnable)
    {
        owner = deleteRequestRunnable;
    }

    @Override
    public final void run()
    {
        AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
        animation.setDuration(500L);
        animation.setAnimationListener(new RemoveItemAnimationListener(this));
        // getChildAt counts visible children only, so position 7 with row 5 first visible fades
        // child 2.
        WeShopDetailPageView.getCommentListView(owner.clickListener.adapter.detailView).getChildAt(owner.clickListener.position -
                WeShopDetailPageView.getCommentListView(owner.clickListener.adapter.detailView).getFirstVisiblePosition()).startAnimation(animation);
    }
}
