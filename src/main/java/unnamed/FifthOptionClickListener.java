package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3235644.LoginActivity;

/** The options' login row: opens the login by user name and password. */
final class FifthOptionClickListener implements View.OnClickListener {
	private OptionListAdapter adapter;

	FifthOptionClickListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(adapter.activity, LoginActivity.class);
		intent.putExtra("isExtends", true);
		adapter.activity.startActivity(intent);
	}
}
