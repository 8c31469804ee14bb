/*
 * Shows the stored detail's status message as an error on the page; OrderDetailLoadTask posts it
 * when the fetched status reports no success.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeShopOrderDetailPage;

final class OrderDetailUpdateTask implements Runnable {
	private OrderDetailLoadTask task;
	
	
	OrderDetailUpdateTask(OrderDetailLoadTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		WeShopOrderDetailPage.showError(this.task.page, WeShopOrderDetailPage.getActivity(task.page),WeShopOrderDetailPage.getDetailData(this.task.page).status.message);
	}

}
