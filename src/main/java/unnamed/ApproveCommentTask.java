/*
 * Background request for one approval. It sends the clicked comment's id to the server and reads
 * the response's StatusInfo field into a ResponseStatus. It then posts ApproveSuccessNotifier,
 * ApproveFailureNotifier or, on an exception, ApproveErrorNotifier through the list view's
 * handler.
 */
package unnamed;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.view.WeShopCommentListView;

final class ApproveCommentTask implements Runnable {

    final ApproveClickListener listener;

    ApproveCommentTask(ApproveClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            BaseActivity activity = listener.adapter.activity;
            long commentId = listener.comment.commentId;
            // The URL is built in this order: the server base, the endpoint path with
            // AppConfig.pageExtension, the commentId query parameter, then the shared parameters
            // from getCommonParams.
            String url = AppConfig.getServerUrl(activity, "") + "/weshop/item/WsCommentApproval." + AppConfig.pageExtension
                    + "?commentId=" + commentId + AppConfig.getCommonParams(activity);
            ResponseStatus status = new ResponseStatus(HttpClient.request(activity, url, 0, true, false)
	                .getField("StatusInfo"));
            if (status.success) {
            	WeShopCommentListView.getHandler(listener.adapter.view).post(new ApproveSuccessNotifier(this, status));
            } else {
            	WeShopCommentListView.getHandler(listener.adapter.view).post(new ApproveFailureNotifier(this, status));
            }
        } catch (Exception e) {
            e.printStackTrace();
            WeShopCommentListView.getHandler(listener.adapter.view).post(new ApproveErrorNotifier(this));
        }
    }
}
