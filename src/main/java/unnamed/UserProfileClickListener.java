/*
 * Opens a commenter's profile when the avatar is tapped by launching action type 200009 with the
 * user id as an hpUid parameter.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.WeShopDetailPageView;

final class UserProfileClickListener implements View.OnClickListener
{
    private DetailCommentListAdapter adapter;
    private CommentItem item;

    UserProfileClickListener(DetailCommentListAdapter commentListAdapter, CommentItem commentItem)
    {
        adapter = commentListAdapter;
        item = commentItem;
    }

    @Override
    public final void onClick(View view)
    {
        // An id of zero or below launches nothing; for id 42 the parameter is "&hpUid=42".
        if(item.userId > 0L)
        {
            ActionItem actionItem = new ActionItem();
            actionItem.actionType = 200009;
            actionItem.actionParam = "&hpUid=" + item.userId;
            ActionLauncher.launch(WeShopDetailPageView.getActivity(adapter.detailView), actionItem, null);
        }
    }
}
