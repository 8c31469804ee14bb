package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3235644.R;

import java.util.ArrayList;

/**
 * The rows of a news list (WeShopFriendDynamicView, WeShopPersonalCenterView): who, what, when. The
 * name opens the user's homepage, the rest of the row the post with its replies.
 */
public final class DynamicAdapter extends BaseAdapter {
	private Activity activity;
	public ArrayList items;

	public DynamicAdapter(Activity activity, ArrayList items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		DynamicItem item = (DynamicItem) items.get(position);
		LinearLayout row = new LinearLayout(activity);
		row.setOrientation(LinearLayout.VERTICAL);
		row.setPadding(16, 12, 16, 12);
		ActionItem homepage = new ActionItem();
		homepage.actionType = 200009;
		homepage.actionParam = "&hpUid=" + item.userId;
		TextView name = text(row, item.nickName);
		name.setTextColor(activity.getResources().getColor(R.color.dynamic_name));
		name.setOnClickListener(new PageEntryClickListener(activity, homepage));
		text(row, item.content);
		if (item.attachment.content != null) {
			text(row, item.attachment.title + ": " + item.attachment.content);
		}
		text(row, item.time + "  " + activity.getString(R.string.dynamic_replies, item.replyCount));
		ActionItem post = new ActionItem();
		post.actionType = ActionLauncher.WEIBO_DETAIL;
		post.sourceId = item.id;
		row.setOnClickListener(new PageEntryClickListener(activity, post));
		return row;
	}

	private TextView text(LinearLayout row, String text) {
		TextView view = new TextView(activity);
		view.setText(text);
		row.addView(view);
		return view;
	}
}
