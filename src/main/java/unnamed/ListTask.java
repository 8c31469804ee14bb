package unnamed;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.CListView;

/**
 * Asks the backend to remove a content list's entry; back on the UI thread (posted), a removal
 * takes it off the list (ItemRemoveTask), a refusal says why.
 */
final class ListTask implements Runnable {
	final RemoveConfirmListener clickListener;
	private ResponseStatus status;
	private String error;

	ListTask(RemoveConfirmListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void run() {
		CListAdapter adapter = clickListener.itemListener.adapter;
		if (status == null && error == null) {
			try {
				status = AlertHelper.removeListEntry(adapter.context, CListView.getItem(adapter.listView), clickListener.itemListener.item.id);
			} catch (Exception e) {
				error = adapter.context.getString(R.string.cAlertNetworkUnavailable);
			}
			CListView.getHandler(adapter.listView).post(this);
		} else if (status != null && status.success) {
			new ItemRemoveTask(this).run();
		} else {
			ActionLauncher.showAlert(adapter.context, status == null ? error : status.message, status);
		}
	}
}
