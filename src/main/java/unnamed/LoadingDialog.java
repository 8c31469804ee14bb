/*
 * Builds a progress dialog with the loading message that the back button can't dismiss, so whoever
 * shows it must also close it.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import cn.ralrotra.client3235644.R;

/** The spinner shown while a screen's data loads. */
public final class LoadingDialog extends ProgressDialog {
	private LoadingDialog(Context context) {
		super(context);
	}

	public static LoadingDialog create(Context context) {
		LoadingDialog dialog = new LoadingDialog(context);
		dialog.setMessage(context.getString(R.string.loading));
		dialog.setCancelable(false);
		return dialog;
	}
}
