package unnamed;

import android.content.DialogInterface;

/** The removal confirmed: the backend removes the entry, on a thread of its own. */
final class RemoveConfirmListener implements DialogInterface.OnClickListener {
	final EntryLongClickListener itemListener;

	RemoveConfirmListener(EntryLongClickListener itemListener) {
		this.itemListener = itemListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		new Thread(new ListTask(this)).start();
	}
}
