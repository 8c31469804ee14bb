/*
 * Applies a submit-order response to the submit view reached through owner.task.view. On success
 * it binds the response, swaps in any non-empty coupon amount and shipping fee sent, and redraws
 * the total after each. On failure it shows the status message. It sets view text, so it must run
 * on the UI thread.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeShopOrderSubmitView;

final class OrderSubmitRefreshTask implements Runnable {
	private OrderSubmitHost owner;
	private OrderSubmitResponse response;
	
	OrderSubmitRefreshTask(OrderSubmitHost owner, OrderSubmitResponse response) {
		this.owner = owner;
		this.response = response;
	}
	
	@Override
	public final void run() {
		if(this.response.status.success) {
			WeShopOrderSubmitView.bindResponse(owner.task.view, response);
			
			if(this.response.summary.count > 0) {
				// Parsing waits for a non-null, non-empty amount, and only when summary.count is
				// above zero.
				if(this.response.summary.coupon != null && this.response.summary.coupon.amount != null && this.response.summary.coupon.amount.equals("") == false){ 
					// The old amount is read and reverted before setCouponAmount overwrites it;
					// the new one is then applied.
					WeShopOrderSubmitView.revertAdjustment(owner.task.view, WeShopOrderSubmitView.getCouponAmount(owner.task.view));
					WeShopOrderSubmitView.setCouponAmount(owner.task.view, Double.parseDouble(response.summary.coupon.amount));
					WeShopOrderSubmitView.applyAdjustment(owner.task.view, WeShopOrderSubmitView.getCouponAmount(owner.task.view));
					// Two decimals, e.g. a total of 23.456 shows as 23.46 after the currency.
					WeShopOrderSubmitView.getTotalView(owner.task.view).setText(WeShopOrderSubmitView.getCurrency(owner.task.view) + String.format("%.2f", WeShopOrderSubmitView.getTotalPrice(owner.task.view)));
				}
			}
			
			if(this.response.shipping != null && this.response.shipping.fee != null && this.response.shipping.fee.amount != null && this.response.shipping.fee.amount.equals("") == false) {
				WeShopOrderSubmitView.revertAdjustment(owner.task.view, WeShopOrderSubmitView.getShippingFee(owner.task.view));
				WeShopOrderSubmitView.setShippingFee(owner.task.view, Double.parseDouble(this.response.shipping.fee.amount));
				WeShopOrderSubmitView.applyAdjustment(owner.task.view, WeShopOrderSubmitView.getShippingFee(owner.task.view));
				WeShopOrderSubmitView.getTotalView(owner.task.view).setText(WeShopOrderSubmitView.getCurrency(owner.task.view) + String.format("%.2f", WeShopOrderSubmitView.getTotalPrice(owner.task.view)));
			}
		} else {
			WeShopOrderSubmitView.showError(owner.task.view, WeShopOrderSubmitView.getActivity(owner.task.view), response.status.message);
		}
	}
}
