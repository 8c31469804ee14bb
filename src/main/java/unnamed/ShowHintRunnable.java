/*
 * Posted by PickPicClickListener when no cover is available, it shows the pick-picture loading
 * string as a message on the evaluation view's activity.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeShopEvaluationView;

final class ShowHintRunnable implements Runnable {
	
	ShowHintRunnable(PickPicClickListener parent) {
		this.parent = parent;
	}
	
	private PickPicClickListener parent;
	
	@Override
	public final void run() {
		WeShopEvaluationView.showMessage(parent.view, WeShopEvaluationView.getActivity(parent.view), 
                WeShopEvaluationView.getActivity(parent.view).getString(com.zhui.R.string.ws_pick_pic_loading));
	}
	
}
