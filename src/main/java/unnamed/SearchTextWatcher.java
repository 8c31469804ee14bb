/*
 * Reloads the unfiltered shop list whenever the search text becomes empty: the keyword is reset,
 * the page set to 1, the list cleared and a fetch thread started.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client3235644.view.WeShopAroundView;

public final class SearchTextWatcher implements TextWatcher {
	private WeShopAroundView aroundView;
	
	public SearchTextWatcher(WeShopAroundView aroundView) {
		this.aroundView = aroundView;
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// Any edit that leaves no characters triggers this, for example deleting the last letter;
		// non-empty text does nothing.
		if(s.length() <= 0) {
			WeShopAroundView.setKeyword(aroundView, "");
			WeShopAroundView.setCurrentPage(aroundView, 1);
			WeShopAroundView.getShops(aroundView).clear();
			(new Thread(WeShopAroundView.getFetchTask(aroundView))).start();
		}
	}
}
