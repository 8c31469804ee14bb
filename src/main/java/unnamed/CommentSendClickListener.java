package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.WeShopDetailPageView;

/** The send button of an item's page: posts the comment typed, as a reply when one was chosen, on its own thread. */
public final class CommentSendClickListener implements View.OnClickListener {
	final WeShopDetailPageView view;

	public CommentSendClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		String content = WeShopDetailPageView.getCommentInput(view).getText().toString();
		// The reply chosen goes with this comment only.
		long replyUserId = WeShopDetailPageView.getReplyUserId(view);
		String replyTarget = WeShopDetailPageView.getReplyTarget(view);
		WeShopDetailPageView.setReplyUserId(view, 0);
		WeShopDetailPageView.setReplyTarget(view, "");
		new Thread(new PageHolder(this, content, replyUserId, replyTarget)).start();
	}
}
