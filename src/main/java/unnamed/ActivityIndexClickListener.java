/*
 * Click listener that, on every click, calls showPage on the stored activity with the index fixed
 * at construction and true.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.BaseActivity;

public final class ActivityIndexClickListener implements View.OnClickListener {

	private BaseActivity activity;
	private int index;

	public ActivityIndexClickListener(BaseActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	public final void onClick(View v) {
		this.activity.showPage(this.index, true);
	}
}
