package unnamed;

import cn.ralrotra.client3235644.view.WeShopDetailPageView;

/** Posts a comment on an item's page; the page shows it on top, or the backend's message. */
final class PageHolder implements Runnable {
	final CommentSendClickListener owner;
	private String content;
	private long replyUserId;
	/** The comment answered, as text; empty for none. */
	private String replyTarget;

	PageHolder(CommentSendClickListener owner, String content, long replyUserId, String replyTarget) {
		this.owner = owner;
		this.content = content;
		this.replyUserId = replyUserId;
		this.replyTarget = replyTarget;
	}

	@Override
	public final void run() {
		try {
			OrderResult result = AlertHelper.submitComment(WeShopDetailPageView.getActivity(owner.view),
					WeShopDetailPageView.getDetailData(owner.view).info.itemId, content, replyUserId,
					replyTarget.equals("") ? 0L : Long.parseLong(replyTarget), 0L, "", "");
			if (result.status.success) {
				WeShopDetailPageView.getHandler(owner.view).post(new PrependCommentTask(this, result));
			} else {
				WeShopDetailPageView.getHandler(owner.view).post(new SetPageItemTask(this, result));
			}
		} catch (Exception e) {
			// A network failure is only logged, as on the comment list.
			e.printStackTrace();
		}
	}
}
