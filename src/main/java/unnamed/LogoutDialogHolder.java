/*
 * Asks for confirmation when the options' logout row is tapped. Only the positive button acts,
 * handing this holder to LogoutConfirmListener; the negative button just closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3235644.R;

/** The options' logout row: asks before logging out on the backend. */
final class LogoutDialogHolder implements View.OnClickListener {
	final OptionListAdapter adapter;

	LogoutDialogHolder(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View v) {
		new AlertDialog.Builder(adapter.activity).setTitle(R.string.sure_to_logout).setMessage(R.string.sure_to_logout_info)
				.setPositiveButton(R.string.sure_to_logout_logout, new LogoutConfirmListener(this))
				.setNegativeButton(R.string.sure_to_logout_cancel, null).show();
	}
}
