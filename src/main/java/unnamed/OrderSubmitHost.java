package unnamed;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.WeShopOrderSubmitView;

/** Asks the backend for an order's prices with the request's count and coupon; posts the answer. */
public final class OrderSubmitHost implements Runnable {
	final WeShopOrderSubmitView.PriceRequest task;

	public OrderSubmitHost(WeShopOrderSubmitView.PriceRequest task) {
		this.task = task;
	}

	public void run() {
		final WeShopOrderSubmitView view = task.view;
		try {
			String url = AppConfig.getServerUrl(WeShopOrderSubmitView.getActivity(view), "") + "/weshop/order/WsOrderSubmitInfo."
					+ AppConfig.pageExtension + "?" + task.params + AppConfig.getCommonParams(WeShopOrderSubmitView.getActivity(view));
			OrderSubmitResponse response = new OrderSubmitResponse(HttpClient.request(WeShopOrderSubmitView.getActivity(view), url, 0, true, false), view);
			task.loading.dismiss();
			WeShopOrderSubmitView.getHandler(view).post(new OrderSubmitRefreshTask(this, response));
		} catch (Exception e) {
			e.printStackTrace();
			task.loading.dismiss();
			WeShopOrderSubmitView.getHandler(view).post(new Runnable() {
				public void run() {
					WeShopOrderSubmitView.showError(view, WeShopOrderSubmitView.getActivity(view),
							WeShopOrderSubmitView.getActivity(view).getString(R.string.cAlertNetworkUnavailable));
				}
			});
		}
	}
}
