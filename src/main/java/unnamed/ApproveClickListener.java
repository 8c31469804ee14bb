package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.WeShopCommentListView;

final class ApproveClickListener implements View.OnClickListener {

    final CommentListAdapter adapter;

    final CommentItem comment;

    final CommentViewHolder holder;

    ApproveClickListener(CommentListAdapter adapter, CommentItem comment, CommentViewHolder holder) {
        this.adapter = adapter;
        this.comment = comment;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // The progress dialog is shown before the network check. The request thread starts only
        // when a network is available; without one the dialog closes again.
        WeShopCommentListView.getProgressDialog(adapter.view).show();
        if (AppUtils.isNetworkAvailable(adapter.activity)) {
            new Thread(new ApproveCommentTask(this)).start();
        } else {
            WeShopCommentListView.getProgressDialog(adapter.view).dismiss();
        }
    }
}
