/*
 * A click on the options list's user info row starts UserInfoActivity from the adapter's activity,
 * with no extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3235644.UserInfoActivity;

/** The options' user info row: opens the user info. */
final class FirstOptionClickListener implements View.OnClickListener {
	private OptionListAdapter adapter;

	FirstOptionClickListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View v) {
		// The adapter's activity field is read at click time, not when the listener is built.
		adapter.activity.startActivity(new Intent(adapter.activity, UserInfoActivity.class));
	}
}
