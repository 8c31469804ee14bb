/*
 * Starts a reply to a comment when its reply icon is tapped. It styles and focuses the detail
 * page's comment input, prefills it with an "@nick:" prefix with the cursor after it, opens the
 * soft keyboard and records the reply user and target on the detail view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.WeShopDetailPageView;

final class DetailReplyClickListener implements View.OnClickListener
{
    private DetailCommentListAdapter adapter;
    private CommentItem item;
    private int position;

    DetailReplyClickListener(DetailCommentListAdapter commentListAdapter, CommentItem commentItem, int position)
    {
        adapter = commentListAdapter;
        item = commentItem;
        this.position = position;
    }

    @Override
    public final void onClick(View view)
    {
        WeShopDetailPageView.getCommentInput(adapter.detailView).setBackgroundResource(R.drawable.weshop_edittextbg);
        WeShopDetailPageView.getCommentInput(adapter.detailView).requestFocus();
        WeShopDetailPageView.setReplyTarget(adapter.detailView, "@" + item.nickName + ":");
        WeShopDetailPageView.getCommentInput(adapter.detailView).setText(WeShopDetailPageView.getReplyTarget(adapter.detailView));
        // The prefix is "@", the nick and ":", so its length is the nick length plus 2; for the
        // nick "amy" the text "@amy:" puts the cursor at 5.
        WeShopDetailPageView.getCommentInput(adapter.detailView).setSelection(item.nickName.length() + 2);

        InputMethodManager inputMethodManager =
                (InputMethodManager)WeShopDetailPageView.getCommentInput(adapter.detailView).getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(WeShopDetailPageView.getCommentInput(adapter.detailView), 0);

        // The user id and comment id are read from the list at the stored position, not from the
        // captured item. Afterwards the reply target holds the comment id, replacing the prefix
        // already copied into the input.
        WeShopDetailPageView.setReplyUserId(adapter.detailView, ((CommentItem)adapter.items.get(position)).userId);

        WeShopDetailPageView.setReplyTarget(adapter.detailView, "" + ((CommentItem)adapter.items.get(position)).commentId);
    }
}
