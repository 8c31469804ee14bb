/*
 * A login screen that keeps the base screen's title bar and menu, but swaps whatever the base
 * onCreate put in the content area for a LoginLayout.
 */
package cn.ralrotra.client3235644;

import android.os.Bundle;
import android.os.Handler;

import unnamed.LoginLayout;

/** Login by user name and password. */
public class LoginActivity extends BaseActivity {
	private Handler handler = new Handler();

	public static Handler getHandler(LoginActivity activity) {
		return activity.handler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentLayout.removeAllViews();
		contentLayout.addView(new LoginLayout(this, this));
	}
}
