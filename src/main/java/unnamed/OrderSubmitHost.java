/*
 * Fetches an order's prices through AnswerTask for the order-submit screen. Once the answer
 * arrives, it either shows a network error or passes the parsed prices to OrderSubmitRefreshTask.
 */
package unnamed;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.WeShopOrderSubmitView;

/** Asks the backend for an order's prices with the request's count and coupon; shows the answer. */
public final class OrderSubmitHost extends AnswerTask {
	final WeShopOrderSubmitView.PriceRequest task;

	public OrderSubmitHost(WeShopOrderSubmitView.PriceRequest task) {
		super(WeShopOrderSubmitView.getActivity(task.view), "/weshop/order/WsOrderSubmitInfo", task.params);
		this.task = task;
	}

	protected void onAnswer(JsonNode answer) {
		WeShopOrderSubmitView view = task.view;
		// A null answer means no reply came back, so the error is shown and the screen is not
		// refreshed.
		if (answer == null) {
			WeShopOrderSubmitView.showError(view, WeShopOrderSubmitView.getActivity(view),
					WeShopOrderSubmitView.getActivity(view).getString(R.string.cAlertNetworkUnavailable));
			return;
		}
		new OrderSubmitRefreshTask(this, new OrderSubmitResponse(answer, view)).run();
	}
}
