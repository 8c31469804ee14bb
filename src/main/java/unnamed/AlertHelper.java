package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import cn.ralrotra.client3235644.R;

/** Logging and alert dialogs. */
public final class AlertHelper {
	public static void log(String tag, String message) {
		Log.i(tag, message);
	}

	public static void logDebug(String tag, String message) {
		Log.d(tag, message);
	}

	public static void showAlert(Context context, String title, String message, int icon) {
		new AlertDialog.Builder(context).setIcon(icon).setTitle(title).setMessage(message)
				.setPositiveButton(R.string.app_ok, null).show();
	}

	/** A spinner with a message, shown at once. */
	public static ProgressDialog showProgress(Context context, String title, String message, boolean cancelable) {
		return ProgressDialog.show(context, title, message, true, cancelable);
	}
}
