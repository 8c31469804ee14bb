/*
 * Runs on the view's handler after a send succeeds, and appends the returned message to the chat
 * list. It first compares the message's send time with the last shown time stored on the view. If
 * the gap is under 20 minutes it blanks the time text, and in either case it records the new time
 * as the last one. The first message creates the adapter and later ones only notify it. The input
 * bar is emptied at the end.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeShopMessageHistroyListView;

import java.text.ParseException;

final class AddMessageTask implements Runnable {

	private SendMessageTask owner;
	private ApiResult result;
	
	AddMessageTask(SendMessageTask owner, ApiResult result){
		this.owner = owner;
		this.result = result;
	}

	@Override
	public final void run() {
		try {
			long last = 0;
			// An absent or empty stored time leaves last at 0, so the gap is measured from the
			// epoch and the time stays visible.
			if (WeShopMessageHistroyListView.getLastTime(owner.owner.view) != null && !WeShopMessageHistroyListView.getLastTime(owner.owner.view).equals("")) {
				last = WeShopMessageHistroyListView.getDateFormat(owner.owner.view).parse(
						WeShopMessageHistroyListView.getLastTime(owner.owner.view)).getTime();
			}

			// Whole minutes between the two times: 10:00 and 10:15 give 900000 ms / 1000 / 60 =
			// 15, which is under 20, so the time is blanked.
			long times = (WeShopMessageHistroyListView.getDateFormat(owner.owner.view).parse(
					result.message.sendTime).getTime() - last) / 1000 / 60;
			// The real time is stored before it may be blanked, so the next message is compared
			// against it rather than against an empty string.
			WeShopMessageHistroyListView.setLastTime(owner.owner.view, result.message.sendTime);
			// hide the time of messages sent within 20 minutes of the previous one
			if (times < 20) {
				result.message.sendTime = "";
			}
		} catch (ParseException ex) {
			// On a parse failure the time stays unchanged, but the message is still appended
			// below.
			ex.printStackTrace();
		}

		WeShopMessageHistroyListView.getMessages(owner.owner.view).add(result.message);
		if (owner.owner.view.adapter == null) {
			owner.owner.view.adapter = new MessageHistoryAdapter(owner.owner.view,
					WeShopMessageHistroyListView.getActivity(owner.owner.view),
					WeShopMessageHistroyListView.getMessages(owner.owner.view));
			WeShopMessageHistroyListView.getListView(owner.owner.view).setAdapter(owner.owner.view.adapter);
		} else {
			// Later messages reuse the adapter over the same list and scroll to the newest row.
			owner.owner.view.adapter.notifyDataSetChanged();
			WeShopMessageHistroyListView.getListView(owner.owner.view).setSelection(
					WeShopMessageHistroyListView.getMessages(owner.owner.view).size() - 1);
		}

		WeShopMessageHistroyListView.getInputBar(owner.owner.view).setMessage("");
	}

}
