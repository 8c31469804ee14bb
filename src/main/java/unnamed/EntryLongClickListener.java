/*
 * A long press opens a dialog titled with the entry's title. OK hands this listener to
 * RemoveConfirmListener, and Cancel only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3235644.R;

/** A long press on a content list's entry: asks whether to remove it. */
final class EntryLongClickListener implements View.OnLongClickListener {
	final CListAdapter adapter;
	final ContentEntry item;

	EntryLongClickListener(CListAdapter adapter, ContentEntry item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final boolean onLongClick(View v) {
		new AlertDialog.Builder(adapter.context).setTitle(item.title).setMessage(R.string.content_list_remove)
				.setPositiveButton(R.string.app_ok, new RemoveConfirmListener(this)).setNegativeButton(R.string.cancel, null).show();
		// Returning true consumes the press, so no ordinary tap follows it.
		return true;
	}
}
