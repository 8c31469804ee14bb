/*
 * Handles the search, done, next and go keyboard actions in the search box. The keyboard is
 * hidden, the typed text becomes the keyword, and a non-empty keyword reloads shops from page 1 on
 * a new thread.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.WeShopAroundView;

public final class SearchEditorActionListener implements
		TextView.OnEditorActionListener {
	private WeShopAroundView aroundView;

	public SearchEditorActionListener(WeShopAroundView aroundView) {
		this.aroundView = aroundView;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean ret = false;
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| actionId == EditorInfo.IME_ACTION_DONE
				|| actionId == EditorInfo.IME_ACTION_NEXT
				|| actionId == EditorInfo.IME_ACTION_GO) {
			// The keyboard and cursor are handled only while the input method is active; the
			// keyword is stored either way.
			if (aroundView.inputManager.isActive()) {
				aroundView.inputManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
				
				if(WeShopAroundView.getSearchInput(aroundView).getText().toString().equals("")) {
					WeShopAroundView.getSearchInput(aroundView).setHint(R.string.search_input_hint);
					WeShopAroundView.getSearchHintView(aroundView).setVisibility(View.VISIBLE);
				}
				
				WeShopAroundView.getSearchInput(aroundView).setCursorVisible(false);
			}

			WeShopAroundView.setKeyword(aroundView, WeShopAroundView.getSearchInput(aroundView).getText().toString());
			
			// An empty keyword starts no fetch here; clearing the box is handled by the text
			// watcher instead.
			if(!WeShopAroundView.getKeyword(aroundView).equals("")) {
				WeShopAroundView.setCurrentPage(aroundView, 1);
				WeShopAroundView.getShops(aroundView).clear();
				(new Thread(WeShopAroundView.getFetchTask(aroundView))).start();
				ret = true;
			} else {
				ret = true;
			}
		}
		
		// True consumes the four handled actions; any other action returns false and gets default
		// handling.
		return ret;
	}
}
