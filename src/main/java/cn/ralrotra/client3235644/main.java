package cn.ralrotra.client3235644;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.EmptyDialogClickListener;
import unnamed.ExitAppListener;
import unnamed.HomeLoadTask;

/** The launcher: shows the app's home (module 0) from the backend. */
public class main extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionItem = new ActionItem();
		actionItem.actionType = ActionLauncher.HOME;
		new HomeLoadTask(this, actionItem).execute();
		// as on boot: notifications on and a login stored, the check service starts unless it runs
		new BootReceiver().onReceive(this, new Intent(Intent.ACTION_BOOT_COMPLETED));
	}

	/** Back on the home asks before leaving the app. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		new AlertDialog.Builder(this).setMessage(R.string.app_exit).setPositiveButton(R.string.app_ok, new ExitAppListener())
				.setNegativeButton(R.string.cancel, new EmptyDialogClickListener(this)).show();
		return true;
	}

	/** Whether the service of that class name runs. */
	public static boolean isServiceRunning(Context context, String className) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (info.service.getClassName().equals(className)) {
				return true;
			}
		}
		return false;
	}
}
