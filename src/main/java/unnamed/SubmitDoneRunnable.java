/*
 * Ends a successful order-finish request from SubmitRunnable's URL branch. Posted to the view's
 * handler, it toasts success, sets result code 60235 and finishes the activity.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3235644.view.WeShopEvaluationView;

import com.zhui.R;

final class SubmitDoneRunnable implements Runnable {
	
	SubmitDoneRunnable(SubmitRunnable parent) {
		this.parent = parent;
	}
	
	private SubmitRunnable parent;

	@Override
	public final void run() {
		Toast.makeText(WeShopEvaluationView.getActivity(parent.parent.view), R.string.ws_evaluation_success, Toast.LENGTH_SHORT).show();
        WeShopEvaluationView.getActivity(parent.parent.view).setResult(60235);
        WeShopEvaluationView.getActivity(parent.parent.view).finish();
	}
	
}
