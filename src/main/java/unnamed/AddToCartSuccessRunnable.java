/*
 * Updates the detail page after an item is added to the cart. It shows a confirmation toast,
 * reveals the cart badge with the count from the reply, stores that count in
 * MyApplication.cartCount and dismisses the loading dialog.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3235644.MyApplication;
import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.WeShopDetailPageView;

final class AddToCartSuccessRunnable implements Runnable {
	private CartAddResponse response;
	private AddToCartRunnable task;

	AddToCartSuccessRunnable(AddToCartRunnable task,
			CartAddResponse response) {
		this.task = task;
		this.response = response;
	}

	public final void run() {
		Toast.makeText(
				WeShopDetailPageView.getActivity(this.task.listener.detailView),
				WeShopDetailPageView
						.getActivity(this.task.listener.detailView)
						.getResources()
						.getString(R.string.detail_cart_added),
				Toast.LENGTH_SHORT).show();
		WeShopDetailPageView.getCartCountView(this.task.listener.detailView)
				.setVisibility(View.VISIBLE);
		// Appending the count to an empty string makes setText receive text. An int would be read
		// as a string resource id.
		WeShopDetailPageView.getCartCountView(this.task.listener.detailView)
				.setText(this.response.cartCount + "");
		MyApplication.cartCount = this.response.cartCount;
		WeShopDetailPageView.getLoadingDialog(this.task.listener.detailView).dismiss();
	}
}
