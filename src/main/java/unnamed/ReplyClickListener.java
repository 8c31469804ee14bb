/*
 * Prepares a reply to a list comment. It highlights and focuses the shared input, prefills it with
 * @nickName:, places the cursor after that prefix and opens the soft keyboard. It then records the
 * replied comment's author and id on WeShopCommentListView.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.WeShopCommentListView;

final class ReplyClickListener implements View.OnClickListener {

    private CommentListAdapter adapter;

    private CommentItem comment;

    private int position;

    ReplyClickListener(CommentListAdapter adapter, CommentItem comment, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        WeShopCommentListView.getInputView(adapter.view).setBackgroundResource(
        		R.drawable.comment_input_focused);
        		
        WeShopCommentListView.getInputView(adapter.view).requestFocus();
        WeShopCommentListView.setReplyText(adapter.view, "@" + comment.nickName + ":");
        WeShopCommentListView.getInputView(adapter.view).setText(WeShopCommentListView.getReplyText(adapter.view));
        // The cursor index is the nickname length plus 2, for the @ and the colon. For nickName
        // abc the text is @abc: and the cursor lands at 5, its end.
        WeShopCommentListView.getInputView(adapter.view).setSelection(comment.nickName.length() + 2);
        ((InputMethodManager) WeShopCommentListView.getInputView(adapter.view).getContext()
        		.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(
        		WeShopCommentListView.getInputView(adapter.view), 0);
        		
        // The ids are read from the adapter's list at the stored position, not from the kept
        // comment, so they belong to whatever item sits there at click time.
        WeShopCommentListView.setReplyUserId(adapter.view, ((CommentItem) adapter.comments.get(position)).userId);
        WeShopCommentListView.setReplyCommentId(adapter.view, ((CommentItem) adapter.comments.get(position)).commentId);
    }
}
