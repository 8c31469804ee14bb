/*
 * Adds the detail page's item and sku to the cart, in the quantity on the picker, on the thread
 * that SkuExpandClickListener starts. It builds a GET url from the server address, item id, sku
 * id, quantity and common parameters. It then parses the reply into a CartAddResponse and posts a
 * success, error or exception runnable to the view's handler. The loading dialog is dismissed on
 * both the normal path and the exception path.
 */
package unnamed;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.view.WeShopDetailPageView;

final class AddToCartRunnable implements Runnable {
	final SkuExpandClickListener listener;

	AddToCartRunnable(SkuExpandClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		try {
			BaseActivity activity = WeShopDetailPageView.getActivity(this.listener.detailView);
			long itemId = WeShopDetailPageView.getItemId(this.listener.detailView);
			long skuId = WeShopDetailPageView.getSkuId(this.listener.detailView);
			int quantity = WeShopDetailPageView.getQuantityPicker(this.listener.detailView).getValue();
			String url = (AppConfig.getServerUrl(activity, "")
					+ "/weshop/order/WsShopCartAdd."
					+ AppConfig.pageExtension
					+ "?ItemID=" + itemId + "&SkuId=" + skuId + "&Num="
					+ quantity + AppConfig.getCommonParams(activity));
			CartAddResponse response = new CartAddResponse(HttpClient.get(
					activity, url, 0, true, false));
			if (response.status.success) {
				// A successful reply with a cart count of zero or less posts nothing, so the only
				// visible change is that the dialog closes.
				if (response.cartCount > 0) {
					WeShopDetailPageView.getHandler(this.listener.detailView).post(
							new AddToCartSuccessRunnable(this, response));
				}
			} else {
				WeShopDetailPageView.getHandler(this.listener.detailView).post(
						new AddToCartErrorRunnable(this, response));
			}
			WeShopDetailPageView.getLoadingDialog(this.listener.detailView).dismiss();
		} catch (Exception e) {
			e.printStackTrace();
			WeShopDetailPageView.getLoadingDialog(this.listener.detailView).dismiss();
			WeShopDetailPageView.getHandler(this.listener.detailView).post(
					new AddToCartExceptionRunnable(this, e));
		}
	}
}
