/*
 * When the back key is pressed, sets the hosting activity's result code to 60235; any other key
 * code is ignored.
 */
package unnamed;

import android.view.KeyEvent;

import cn.ralrotra.client3235644.view.WeShopMessageHistroyListView;

public final class BackKeyListener implements KeyDownListener {

	private WeShopMessageHistroyListView view;
	
	public BackKeyListener(WeShopMessageHistroyListView view) {
		this.view = view;
	}
	
	@Override
	public final void onKeyDown(int code) {
		if(code == KeyEvent.KEYCODE_BACK){
			WeShopMessageHistroyListView.getActivity(this.view).setResult(60235);
		}
	}
}
