/*
 * Posted by SubmitRunnable when the submit throws, it shows the exception's message on the
 * evaluation view's activity.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeShopEvaluationView;

final class SubmitExceptionRunnable implements Runnable {
	
	SubmitExceptionRunnable(SubmitRunnable parent, Exception ex) {
		this.parent = parent;
		this.ex = ex;
	}
	
	private SubmitRunnable parent;
	private Exception ex;

	@Override
	public final void run() {
		WeShopEvaluationView.showMessage(parent.parent.view, WeShopEvaluationView.getActivity(parent.parent.view), ex.getMessage());
	}
	
}
