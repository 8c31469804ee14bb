/*
 * Posted by SubmitRunnable when the order-finish response reports failure, it shows that
 * response's status message on the evaluation view's activity.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeShopEvaluationView;

final class SubmitResultRunnable implements Runnable {
	
	SubmitResultRunnable(SubmitRunnable parent, ResponseStatus finishStatus) {
		this.parent = parent;
		this.finishStatus = finishStatus;
	}
	
	private SubmitRunnable parent;
	private ResponseStatus finishStatus;

	@Override
	public final void run() {
		WeShopEvaluationView.showMessage(parent.parent.view, WeShopEvaluationView.getActivity(parent.parent.view),
	    		finishStatus.message);
	}
	
}
