package unnamed;

import cn.ralrotra.client3235644.view.WeShopDetailPageView;

final class SetPageItemTask implements Runnable {

	private PageHolder holder;
	
	private OrderResult item;
	
	SetPageItemTask(PageHolder holder, OrderResult item) {
		this.holder = holder;
		this.item = item;
	}
	
	@Override
	public final void run() {
		// Opens the item on the detail page, passing the result's status message as its argument.
		WeShopDetailPageView.showMessage(holder.owner.view, WeShopDetailPageView.getActivity(holder.owner.view),
    			item.status.message);
	}
}
