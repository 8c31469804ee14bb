/*
 * Shows the caught exception's message through the page's showError, using the page's activity;
 * OrderDetailLoadTask posts it to the page's handler.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeShopOrderDetailPage;

final class OrderDetailErrorTask implements Runnable {
	private OrderDetailLoadTask task;
	private Exception exception;
	
	OrderDetailErrorTask(OrderDetailLoadTask task, Exception e) {
		this.task = task;
		this.exception = e;
	}
	
	@Override
	public final void run() {
		WeShopOrderDetailPage.showError(this.task.page, WeShopOrderDetailPage.getActivity(task.page), this.exception.getMessage());
	}

}
