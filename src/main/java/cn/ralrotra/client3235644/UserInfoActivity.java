package cn.ralrotra.client3235644;

import android.os.Bundle;
import android.view.LayoutInflater;

import unnamed.UserInfoHandler;

/** Who is logged in, with the account button (logout, or login and register). */
public class UserInfoActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeaderTitle(getString(R.string.UserInfo));
		contentLayout.removeAllViews();
		LayoutInflater.from(this).inflate(R.layout.userinfo, contentLayout);
		new Thread(new UserInfoHandler(this)).start();
	}
}
