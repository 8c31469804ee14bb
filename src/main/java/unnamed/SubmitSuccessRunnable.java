/*
 * Posted by SubmitRunnable when the direct submitComment reports a failed status, it shows that
 * status message on the evaluation view's activity.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeShopEvaluationView;

final class SubmitSuccessRunnable implements Runnable {

	SubmitSuccessRunnable(SubmitRunnable parent, OrderResult orderResult) {
		this.parent = parent;
		this.orderResult = orderResult;
	}
	
	private SubmitRunnable parent;
	private OrderResult orderResult;

	@Override
	public final void run() {
		WeShopEvaluationView.showMessage(parent.parent.view, WeShopEvaluationView.getActivity(parent.parent.view),
                orderResult.status.message);
	}
	
}
