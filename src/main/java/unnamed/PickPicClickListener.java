/*
 * Opens the picture picker from the evaluation page. With at least one cover, it starts
 * BaseActivity for result with a type 200007 action, the first cover and the current selection.
 * With no cover, it posts a ShowHintRunnable on the view's handler.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.view.WeShopEvaluationView;

import java.io.Serializable;

public final class PickPicClickListener implements View.OnClickListener {

	public PickPicClickListener(WeShopEvaluationView view) {
		this.view = view;
	}
	
	final WeShopEvaluationView view;
	
	@Override
	public final void onClick(View v) {
		if (WeShopEvaluationView.getCoverList(view).size() > 0) {
            Intent intent = new Intent(WeShopEvaluationView.getActivity(view), BaseActivity.class);
            ActionItem pickItem = new ActionItem();
            pickItem.actionType = 200007;
            intent.putExtra("CoverInfo", (Serializable)WeShopEvaluationView.getCoverList(view).get(0));
            intent.putExtra("ActionItem", pickItem);
            intent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(view));
            // Request code 60234 is the one PicResultHandler checks for.
            WeShopEvaluationView.getActivity(view).startActivityForResult(intent, 60234);
        } else {
        	WeShopEvaluationView.getHandler(view).post(new ShowHintRunnable(this));
        }
	}
	
}
