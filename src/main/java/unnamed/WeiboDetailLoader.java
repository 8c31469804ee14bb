/*
 * Fetches one page of replies for the detail page's weibo and passes the outcome to the UI through
 * the view's handler. The list type decides whether the first or the second list's page counter is
 * sent. The result is stored on the view before it is checked. A failed status posts
 * WeiboDetailApplyRunnable, and success posts WeiboDetailListUpdater, which reads the stored
 * result later.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeiboDetailPageView;

public final class WeiboDetailLoader implements Runnable {
	
	/**
	 * Package-visible so the posted runnables can reach the view through the loader.
	 */
	final WeiboDetailPageView detailPageView;
	
	

	public WeiboDetailLoader(WeiboDetailPageView view) {
	  this.detailPageView = view;
	}

		public void run() {
			try {
				switch ( WeiboDetailPageView.getListType(detailPageView)) {
				case 1:
					WeiboDetailPageView.setResult(this.detailPageView,AlertHelper.loadWeiboReplies( WeiboDetailPageView.getActivity(detailPageView),  WeiboDetailPageView.getWeiboId(detailPageView),  WeiboDetailPageView.getFirstListPage(detailPageView),false));
					break;

				case 2:
					WeiboDetailPageView.setResult(this.detailPageView, AlertHelper.loadWeiboReplies( WeiboDetailPageView.getActivity(detailPageView),  WeiboDetailPageView.getWeiboId(detailPageView),  WeiboDetailPageView.getSecondListPage(detailPageView),false));
					break;
				// Any other list type fetches nothing, and the result stored earlier is checked
				// instead.
				default:
					// do nothing
				}

				if (!WeiboDetailPageView.getResult(detailPageView).status.success) {
					final ResponseStatus status = WeiboDetailPageView.getResult(detailPageView).status;
					WeiboDetailPageView.getHandler(detailPageView).post( new  WeiboDetailApplyRunnable(this, status));
					// On failure the dialog is closed here; on success WeiboDetailListUpdater
					// closes it.
					WeiboDetailPageView.getProgressDialog(detailPageView).dismiss();
				}
				else { 
					WeiboDetailPageView.getHandler(detailPageView).post( new  WeiboDetailListUpdater(this));
				 }
			} catch (final Exception exception) {
				exception.printStackTrace();
				// Any exception only closes the progress dialog, and no error is shown.
				WeiboDetailPageView.getProgressDialog(detailPageView).dismiss();
			}
		}
}
