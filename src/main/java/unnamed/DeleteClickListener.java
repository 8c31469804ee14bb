package unnamed;

import android.view.View;

/** The delete button of the user's own comment on an item's page: deletes it on its own thread. */
final class DeleteClickListener implements View.OnClickListener {
	final DetailCommentListAdapter adapter;
	final CommentItem item;
	final int position;

	DeleteClickListener(DetailCommentListAdapter adapter, CommentItem item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		new Thread(new DeleteRequestRunnable(this)).start();
	}
}
