/*
 * Switches the detail page to tab 2 when clicked. FirstTabClickListener does the same for tab 1.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.WeShopDetailPageView;

public final class SecondTabClickListener implements View.OnClickListener {

	public SecondTabClickListener(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}
	
	private WeShopDetailPageView detailView;
	
	@Override
	public final void onClick(View v) {
		detailView.setTab(2);
	}
	
}
