/*
 * Finishes a reply deletion once the fade-out ends. It removes the comment item from the adapter's
 * list, refreshes the detail page's comment adapter and swaps in the empty view when no replies
 * remain.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.WeShopDetailPageView;

final class RemoveItemAnimationListener implements Animation.AnimationListener
{
    private FadeOutRunnable owner;

    RemoveItemAnimationListener(FadeOutRunnable fadeOutRunnable)
    {
        owner = fadeOutRunnable;
    }

    @Override
    public final void onAnimationStart(Animation animation)
    {

    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        // Removal by object drops the first equal entry, so the stored position is not needed here
        // even if earlier rows have shifted.
        owner.owner.clickListener.adapter.items.remove(owner.owner.clickListener.item);
        WeShopDetailPageView.getCommentAdapter(owner.owner.clickListener.adapter.detailView).notifyDataSetChanged();

        // When no items remain, the reply content is hidden and the empty view shows the no-reply
        // text.
        if(owner.owner.clickListener.adapter.items.size() <= 0)
        {
            WeShopDetailPageView.getReplyContentView(owner.owner.clickListener.adapter.detailView).setVisibility(View.GONE);
            WeShopDetailPageView.getEmptyView(owner.owner.clickListener.adapter.detailView).setVisibility(View.VISIBLE);
            WeShopDetailPageView.getEmptyTextView(owner.owner.clickListener.adapter.detailView).setText(R.string.cAlertNoReplyForItemError);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation)
    {

    }
}
