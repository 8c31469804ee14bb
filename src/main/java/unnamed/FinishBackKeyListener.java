/*
 * On the back key, sets the finish view's activity result to 1; other key codes leave the result
 * as it was.
 */
package unnamed;

import android.view.KeyEvent;

import cn.ralrotra.client3235644.view.WeShopFinishView;

public final class FinishBackKeyListener implements KeyDownListener {

	private WeShopFinishView view;
	
	public FinishBackKeyListener(WeShopFinishView view) {
		this.view = view;
	}
	
	@Override
	public final void onKeyDown(int code) {
		if(code == KeyEvent.KEYCODE_BACK){
			WeShopFinishView.getActivity(view).setResult(1);
		}
	}

}
