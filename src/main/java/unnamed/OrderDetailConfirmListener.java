package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.WeShopOrderDetailPage;

public final class OrderDetailConfirmListener implements View.OnClickListener {
	
	private WeShopOrderDetailPage page;
	
	public OrderDetailConfirmListener(WeShopOrderDetailPage page){
		this.page = page;
	}

	@Override
	public final void onClick(View v) {
		// The second action is disabled before it is launched. actions must hold at least two entries,
		// or get(1) throws.
		WeShopOrderDetailPage.getDetailData(this.page).actions.get(1).enabled = false;
		ActionLauncher.launch(WeShopOrderDetailPage.getActivity(this.page), WeShopOrderDetailPage.getDetailData(this.page).actions.get(1), null);
	}

}
