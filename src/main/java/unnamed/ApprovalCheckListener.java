package unnamed;

import android.view.View;

/** The delete button of the user's own comment in a comment list: deletes it on its own thread. */
final class ApprovalCheckListener implements View.OnClickListener {
	final CommentListAdapter adapter;
	final CommentItem comment;
	final int position;

	ApprovalCheckListener(CommentListAdapter adapter, CommentItem comment, int position) {
		this.adapter = adapter;
		this.comment = comment;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		new Thread(new CommentApprovalCheckTask(this)).start();
	}
}
