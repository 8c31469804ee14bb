/*
 * Shows the message of an exception thrown during an add-to-cart request as a short toast.
 * String.valueOf turns a missing message into the text "null" rather than failing.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3235644.view.WeShopDetailPageView;

final class AddToCartExceptionRunnable implements Runnable {
	private AddToCartRunnable task;
	private Exception exception;

	AddToCartExceptionRunnable(AddToCartRunnable task, Exception exception) {
		this.task = task;
		this.exception = exception;
	}

	public final void run() {
		Toast.makeText(WeShopDetailPageView.getActivity(this.task.listener.detailView),
				String.valueOf(exception.getMessage()), Toast.LENGTH_SHORT).show();
	}
}
