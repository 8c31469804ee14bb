package unnamed;

import cn.ralrotra.client3235644.view.WeShopDetailPageView;

final class SetPageItemTask implements Runnable {

	private PageHolder holder;
	
	private OrderResult result;
	
	SetPageItemTask(PageHolder holder, OrderResult result) {
		this.holder = holder;
		this.result = result;
	}
	
	@Override
	public final void run() {
		// Shows the result's status message in an alert on the detail page.
		WeShopDetailPageView.showMessage(holder.owner.view, WeShopDetailPageView.getActivity(holder.owner.view),
    			result.status.message);
	}
}
