/*
 * When confirmed, sets the finish view's activity result to 1, the same code FinishBackKeyListener
 * sets on the back key.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeShopFinishView;

public final class FinishCallbackListener implements ConfirmCallback {

	private WeShopFinishView view;
	
	public FinishCallbackListener(WeShopFinishView view) {
		this.view = view;
	}
	
	@Override
	public final void onConfirm() {
		WeShopFinishView.getActivity(view).setResult(1);
	}
}
