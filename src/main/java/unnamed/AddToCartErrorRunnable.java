/*
 * Shows the server's status message as a short toast when an add-to-cart reply is unsuccessful.
 * AddToCartRunnable posts this runnable through the detail view's handler instead of showing the
 * toast from its worker thread.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3235644.view.WeShopDetailPageView;

final class AddToCartErrorRunnable implements Runnable {
	private CartAddResponse response;
	private AddToCartRunnable task;

	AddToCartErrorRunnable(AddToCartRunnable task,
			CartAddResponse response) {
		this.task = task;
		this.response = response;
	}

	public final void run() {
		Toast.makeText(
				WeShopDetailPageView.getActivity(this.task.listener.detailView),
				this.response.status.message, Toast.LENGTH_SHORT).show();
	}
}
