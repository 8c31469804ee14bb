package unnamed;

import cn.ralrotra.client3235644.view.WeShopOrderDetailPage;

final class OrderDetailDownloadTask implements Runnable {
	private OrderDetailResultListener listener;
	private int code;

	OrderDetailDownloadTask(OrderDetailResultListener listener, int code) {
		this.listener = listener;
		this.code = code;
	}

	@Override
	public final void run() {
		// Starts the page's load task on a new thread only when the stored code is 60235.
		if (this.code == 60235) {
			new Thread(WeShopOrderDetailPage.createLoadTask(this.listener.page)).start();
		}

	}

}
