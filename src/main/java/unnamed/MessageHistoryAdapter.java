/*
 * Adapts a list of MessageItem objects to list rows, building each row in code. Each row has a
 * centred time line when the message has one, then a line naming the sender with the text, aligned
 * and coloured by whether the user wrote it.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.WeShopMessageHistroyListView;

import java.util.ArrayList;

/** The rows of the messages: the time (when kept), then who wrote what; the user's own on the right. */
public final class MessageHistoryAdapter extends BaseAdapter {
	private BaseActivity activity;
	private ArrayList messages;

	public MessageHistoryAdapter(WeShopMessageHistroyListView view, BaseActivity activity, ArrayList messages) {
		this.activity = activity;
		this.messages = messages;
	}

	@Override
	public final int getCount() {
		return messages.size();
	}

	@Override
	public final Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		MessageItem message = (MessageItem) messages.get(position);
		LinearLayout row = new LinearLayout(activity);
		row.setOrientation(LinearLayout.VERTICAL);
		row.setPadding(16, 8, 16, 8);
		// An empty sendTime means no time line is added for this row.
		if (!message.sendTime.equals("")) {
			TextView time = new TextView(activity);
			time.setText(message.sendTime);
			time.setGravity(Gravity.CENTER_HORIZONTAL);
			row.addView(time, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		TextView text = new TextView(activity);
		// The user's own messages are labelled with the message_me string instead of a nickname,
		// so another's message reads as their nickname, a colon and the text.
		text.setText((message.fromMe ? activity.getString(R.string.message_me) : message.nickName) + ": " + message.content);
		text.setGravity(message.fromMe ? Gravity.RIGHT : Gravity.LEFT);
		// The user's own messages sit at the right on message_mine, and others sit at the left on
		// message_theirs.
		text.setBackgroundColor(activity.getResources().getColor(message.fromMe ? R.color.message_mine : R.color.message_theirs));
		row.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		return row;
	}
}
