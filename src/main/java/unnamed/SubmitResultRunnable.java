package unnamed;

import cn.ralrotra.client3235644.view.WeShopEvaluationView;

final class SubmitResultRunnable implements Runnable {
	
	SubmitResultRunnable(SubmitRunnable parent, ResponseStatus refundStatus) {
		this.parent = parent;
		this.refundStatus = refundStatus;
	}
	
	private SubmitRunnable parent;
	private ResponseStatus refundStatus;

	@Override
	public final void run() {
		// Runs on the handler thread and shows the status message returned by the order finish
		// request.
		WeShopEvaluationView.showMessage(parent.parent.view, WeShopEvaluationView.getActivity(parent.parent.view),
	    		refundStatus.message);
	}
	
}
