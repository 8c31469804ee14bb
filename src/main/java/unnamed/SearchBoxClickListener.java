/*
 * On a tap in the search box, shows the cursor and removes both the hint text and the hint view,
 * which the scroll and search listeners restore when the box is empty.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.WeShopAroundView;

public final class SearchBoxClickListener implements View.OnClickListener {
	private WeShopAroundView aroundView;
	
	public SearchBoxClickListener(WeShopAroundView aroundView) {
		this.aroundView = aroundView;
	}

	@Override
	public void onClick(View v) {
		WeShopAroundView.getSearchInput(aroundView).setCursorVisible(true);
		WeShopAroundView.getSearchInput(aroundView).setHint(null);
		WeShopAroundView.getSearchHintView(aroundView).setVisibility(View.GONE);
	}
}
