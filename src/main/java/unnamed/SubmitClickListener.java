/*
 * Starts submitting an evaluation. It hides the keyboard and rejects invalid input with a toast.
 * Otherwise it hands the text and picture ids to SubmitRunnable on a new thread, because that
 * runnable makes a network request.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3235644.view.WeShopEvaluationView;

import com.zhui.R;

public final class SubmitClickListener implements View.OnClickListener {
	
	public SubmitClickListener(WeShopEvaluationView view, ActionItem item) {
		this.view = view;
		this.item = item;
	}
	
	final WeShopEvaluationView view;
	final ActionItem item;
	
	@Override
	public final void onClick(View v) {
		WeShopEvaluationView.getInputManager(view).hideSoftInputFromWindow(WeShopEvaluationView.getInputView(view).
	    		getWindowToken(), 0);
	    if (!WeShopEvaluationView.isInputValid(view)) {
	        Toast.makeText(WeShopEvaluationView.getActivity(view), R.string.ws_no_input, Toast.LENGTH_SHORT).show();
	    }
	    else {
	    	String picIds = "";
	        // Each uploaded picture adds its first id and a comma, so ids 11 and 12 give "11,12,"
	        // and no pictures give an empty string.
	        for (int i = 0; i < WeShopEvaluationView.getPicList(view).size(); i++)
	            picIds += ((PicInfo) ((UploadResult) WeShopEvaluationView.getPicList(view).get(i)).pics.get(0)).id + ",";
	        new Thread(
	        		new SubmitRunnable(this, picIds)
	        		).start();
	    }
	}
	
}
