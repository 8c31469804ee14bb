/*
 * Launches the comment author's profile when the avatar is tapped, using an ActionItem of type
 * 200009 whose parameter carries the author's userId as hpUid.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.WeShopCommentListView;

final class AuthorProfileClickListener implements View.OnClickListener {

    private CommentListAdapter adapter;

    private CommentItem comment;

    AuthorProfileClickListener(CommentListAdapter adapter, CommentItem comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public final void onClick(View v) {
        // Nothing happens for a userId of 0 or less. Nothing happens either when the list's action
        // type is 222, the case where CommentListAdapter shows the approve row instead of the
        // reply icon.
        if (this.comment.userId > 0L && WeShopCommentListView.getListParams(adapter.view).actionType != 222) {
            ActionItem profileItem = new ActionItem();
            profileItem.actionType = 200009;
            profileItem.actionParam = "&hpUid=" + this.comment.userId;
            ActionLauncher.launch(this.adapter.activity, profileItem, null);
        }
    }
}
