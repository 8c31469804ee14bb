/*
 * Keeps the evaluation page's character counter in step with the input: after each edit it shows
 * how many of 140 characters remain.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client3235644.view.WeShopEvaluationView;

public final class CharCountWatcher implements TextWatcher {

	public CharCountWatcher(WeShopEvaluationView view) {
		this.view = view;
	}
	
	private WeShopEvaluationView view;
	
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}
	
	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {}
	
	@Override
	public final void afterTextChanged(Editable s) {
		// Not clamped: 25 characters give 115 and 150 give -10, which replaces # in the counter
		// string.
		int count = 140 - s.length();
        WeShopEvaluationView.getCountView(view).setText(
        		WeShopEvaluationView.getActivity(view).getString(com.zhui.R.string.ws_evaluation_charcount).replace("#", String.valueOf(count)));
	}
	
}
