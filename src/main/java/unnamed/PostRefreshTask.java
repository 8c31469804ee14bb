/*
 * Shows the status message of a failed tracking response through the view's message helper;
 * LogisticDateTask posts it to the UI handler when the status is unsuccessful.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeShopLogisticView;

final class PostRefreshTask implements Runnable {

	private LogisticDateTask task;
	
	PostRefreshTask(LogisticDateTask task){
		this.task = task;
	}
	
	@Override
	public final void run() {
		WeShopLogisticView.showMessage(task.loader.owner.view, WeShopLogisticView.getActivity(task.loader.owner.view), task.response.status.message);
	}

}
