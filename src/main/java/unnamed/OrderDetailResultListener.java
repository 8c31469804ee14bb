package unnamed;

import android.content.Intent;

import cn.ralrotra.client3235644.view.WeShopOrderDetailPage;

/**
 * Handles activity results for the order detail page. It keeps the page so later tasks can reach
 * it.
 */
public final class OrderDetailResultListener implements ActivityResultListener {
	
	final WeShopOrderDetailPage page;
	
	public OrderDetailResultListener(final WeShopOrderDetailPage page) {
		this.page = page;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 60235 (the order changed: argued or paid) is acted on.
		if(resultCode == 60235) {
			new Thread(new OrderDetailDownloadTask(this, resultCode)).start();
		}
	}

}
