/*
 * A tap on the account row shows a dialog that explains account management. Its positive button
 * goes to ManageAccountClickListener, which is given this holder, and Cancel has no listener, so
 * it only closes.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3235644.R;

/** The options' account row: offers to manage the account. */
final class AccountMenuHolder implements View.OnClickListener {
	final OptionListAdapter adapter;

	AccountMenuHolder(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View v) {
		new AlertDialog.Builder(adapter.activity).setTitle(R.string.Account).setMessage(R.string.manage_account_info)
				.setPositiveButton(R.string.manage_account, new ManageAccountClickListener(this))
				.setNegativeButton(R.string.cancel, null).show();
	}
}
