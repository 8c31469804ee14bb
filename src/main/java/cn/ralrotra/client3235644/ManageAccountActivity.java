package cn.ralrotra.client3235644;

import android.os.Bundle;
import android.widget.ListView;

import unnamed.ManageAccountLayout;

/** The account's screens: change user name or password, switch account, user info. */
public class ManageAccountActivity extends BaseActivity {
	public ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentLayout.removeAllViews();
		contentLayout.addView(new ManageAccountLayout(this, this));
	}
}
