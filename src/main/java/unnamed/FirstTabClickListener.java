/*
 * Switches the detail page to tab 1 when clicked. SecondTabClickListener does the same for tab 2.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.WeShopDetailPageView;

public final class FirstTabClickListener implements View.OnClickListener {

	public FirstTabClickListener(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}
	
	private WeShopDetailPageView detailView;
	
	@Override
	public final void onClick(View v) {
		detailView.setTab(1);
	}
	
}
