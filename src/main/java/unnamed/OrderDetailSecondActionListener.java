/*
 * On click, hands its stored ActionItem and the page's activity to ActionLauncher.launch, passing
 * null as the last argument; the clicked view plays no part.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.WeShopOrderDetailPage;

public final class OrderDetailSecondActionListener implements View.OnClickListener {
	
	private WeShopOrderDetailPage page;
	private ActionItem item;
	
	public OrderDetailSecondActionListener(WeShopOrderDetailPage page, ActionItem item){
		this.page = page;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		ActionLauncher.launch(WeShopOrderDetailPage.getActivity(this.page), this.item, null);		
	}

}
