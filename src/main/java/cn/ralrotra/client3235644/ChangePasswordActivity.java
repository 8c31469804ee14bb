/*
 * Hosts the change-password screen by replacing the BaseActivity content area with a
 * ChangePasswordLayout; the static getHandler exposes a Handler created when the activity is
 * constructed.
 */
package cn.ralrotra.client3235644;

import android.os.Bundle;
import android.os.Handler;

import unnamed.ChangePasswordLayout;

public class ChangePasswordActivity extends BaseActivity {
	private Handler handler = new Handler();

	public static Handler getHandler(ChangePasswordActivity activity) {
		return activity.handler;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);						
		contentLayout.removeAllViews();
		contentLayout.addView(new ChangePasswordLayout(this, this));		
	}
}
