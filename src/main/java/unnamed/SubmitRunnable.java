/*
 * Sends an evaluation off the UI thread and reports back through the evaluation view's handler. A
 * direct evaluation goes through AlertHelper.submitComment. Otherwise a URL is requested over
 * HttpClient and its StatusInfo field is read. Each run posts exactly one runnable: a failure or
 * success runnable for the branch taken, or the exception message.
 */
package unnamed;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.view.WeShopEvaluationView;

import java.net.URLEncoder;

final class SubmitRunnable implements Runnable {

	SubmitRunnable(SubmitClickListener parent, String picsParam) {
		this.parent = parent;
		this.picsParam = picsParam;
	}
	
	final SubmitClickListener parent;
	private String picsParam;
	
	@Override
	public final void run() {
		try {
			String message = WeShopEvaluationView.getInputView(parent.view).getText().toString();
			// Empty text with pictures attached is replaced by a stock content string. Empty text
			// with no pictures is sent as it is.
			if (message.equals("") && !picsParam.equals(""))
			    message = WeShopEvaluationView.getActivity(parent.view).getString(com.zhui.R.string.dzh_evaluation_content_null);
			// In this branch a failed status posts SubmitSuccessRunnable, which shows the status
			// message, and a successful one posts SubmitFinishRunnable.
			if (parent.item.directEvaluate) {
				OrderResult orderResult = AlertHelper.submitComment(WeShopEvaluationView.getActivity(parent.view), 0L, message, 0L, 0L, 0L,
			    		picsParam, WeShopEvaluationView.getOrderParams(parent.view));
				if (!orderResult.status.success) {
					WeShopEvaluationView.getHandler(parent.view).post(new SubmitSuccessRunnable(this, orderResult));
				}
				else {
					WeShopEvaluationView.getHandler(parent.view).post(new SubmitFinishRunnable(this));
				}
			}
			else {
				BaseActivity activity = WeShopEvaluationView.getActivity(parent.view);
				String orderParams = WeShopEvaluationView.getOrderParams(parent.view);
				// The message and the picture ids are URL-encoded. The order params and the common
				// params are appended as they are.
				String url = AppConfig.getServerUrl(activity, "") + "/weshop/order/WsOrderFinish." + AppConfig.pageExtension
						+ "?" + orderParams + "&msg=" + URLEncoder.encode(message)
						+ "&PicIds=" + URLEncoder.encode(picsParam) + AppConfig.getCommonParams(activity);
				ResponseStatus finishStatus = new ResponseStatus(
						HttpClient.request(activity, url, 0, true, false).getField("StatusInfo"));
				if (!finishStatus.success) {
					WeShopEvaluationView.getHandler(parent.view).post(new SubmitResultRunnable(this, finishStatus));
				}
				else {
					WeShopEvaluationView.getHandler(parent.view).post(new SubmitDoneRunnable(this));
				}
			}
		}
		catch (Exception ex) {
			WeShopEvaluationView.getHandler(parent.view).post(new SubmitExceptionRunnable(this, ex));
		}
	}
	
}
