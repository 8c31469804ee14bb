/*
 * Fetches the order detail for the activity's order id and stores it on the page. A failed status
 * posts OrderDetailUpdateTask to the page's handler. An exception is printed and posted as
 * OrderDetailErrorTask. Success calls page.refresh() on the running thread.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeShopOrderDetailPage;

public final class OrderDetailLoadTask implements Runnable {
	
	final WeShopOrderDetailPage page;
	
	public OrderDetailLoadTask(final WeShopOrderDetailPage page) {
		this.page = page;
	}

	@Override
	public final void run() {
		try {
			WeShopOrderDetailPage.setDetail(this.page, CollectApi.fetchOrderDetail(WeShopOrderDetailPage.getActivity(page), WeShopOrderDetailPage.getActivity(page).orderDetail.orderId));
			if(WeShopOrderDetailPage.getDetailData(this.page).status.success == false) {
				WeShopOrderDetailPage.getHandler(this.page).post(new OrderDetailUpdateTask(this));
			} else {
				this.page.refresh();
			}
			
		} catch(Exception e) {
			e.printStackTrace();
			WeShopOrderDetailPage.getHandler(this.page).post(new OrderDetailErrorTask(this, e));
		}
		
	}

}
