/*
 * Dialog button listener whose click does nothing beyond the dialog's default dismissal; the
 * activity argument is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3235644.BaseActivity;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {

	public EmptyDialogClickListener(BaseActivity activity) {
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
