/*
 * Feeds a list view from a shared list of news entries, choosing one of two row layouts for each
 * entry by whether it has pictures. getView inflates a row only when the list offers no recycled
 * view, keeps its subviews in a holder stored as the view's tag, then binds the holder. bind sets
 * the parts both layouts share and attaches new click listeners built from the entry's user and
 * post ids. items is public, so a caller that changes it must call notifyDataSetChanged before the
 * rows follow it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.component.LayoutImageView;
import cn.ralrotra.client3235644.component.RoundImageView;
import cn.ralrotra.client3235644.view.WeShopFriendDynamicView;

import java.util.ArrayList;

/**
 * The rows of a news list (WeShopFriendDynamicView, WeShopPersonalCenterView): who, what, when; an
 * entry with pictures in an image row (DynamicImageHolder), the others in a text row with what a
 * share carries (DynamicTextHolder). The avatar and name open the user's homepage, the rest of the
 * row the post with its replies.
 */
public final class DynamicAdapter extends BaseAdapter {
	private BaseActivity activity;
	/** The friends' news the rows belong to; null on a homepage. */
	private WeShopFriendDynamicView dynamicView;
	/**
	 * The avatar's side in pixels, 40 dp on this screen, used both for the image request and for
	 * its display.
	 */
	private int iconSize;
	public ArrayList items;

	public DynamicAdapter(BaseActivity activity, ArrayList items, WeShopFriendDynamicView dynamicView) {
		this.activity = activity;
		this.items = items;
		this.dynamicView = dynamicView;
		this.iconSize = AppUtils.dipToPx(activity, 40);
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
	public final int getViewTypeCount() {
		// Must match the values getItemViewType returns, 0 and 1, so the list only hands back a
		// recycled view of the same layout.
		return 2;
	}

	/** 1 an image row, 0 a text row. */
	@Override
	public final int getItemViewType(int position) {
		return ((DynamicItem) items.get(position)).images.isEmpty() ? 0 : 1;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		DynamicItem item = (DynamicItem) items.get(position);
		if (getItemViewType(position) == 1) {
			DynamicImageHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.dynamic_image_row, parent, false);
				holder = new DynamicImageHolder(dynamicView);
				holder.imagesView = (LayoutImageView) convertView.findViewById(R.id.dynamic_images);
				holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.dynamic_content);
				holder.footerLayout = (LinearLayout) convertView.findViewById(R.id.dynamic_footer);
				holder.textView = (TextView) convertView.findViewById(R.id.dynamic_text);
				holder.dateView = (TextView) convertView.findViewById(R.id.dynamic_date);
				holder.genderView = (TextView) convertView.findViewById(R.id.dynamic_gender);
				holder.replyIcon = (ImageView) convertView.findViewById(R.id.dynamic_reply_icon);
				holder.nameView = (TextView) convertView.findViewById(R.id.dynamic_name);
				holder.avatarView = (RoundImageView) convertView.findViewById(R.id.dynamic_avatar);
				convertView.setTag(holder);
			} else {
				// The recycled view came from a row of this same type, so its tag holds the image
				// holder set above.
				holder = (DynamicImageHolder) convertView.getTag();
			}
			// Pictures are set on every bind, as a recycled row still holds the previous entry's
			// pictures.
			holder.imagesView.setImageResource(activity, item.images);
			bind(item, holder.avatarView, holder.nameView, holder.genderView, holder.textView, holder.dateView, holder.contentLayout, holder.replyIcon);
		} else {
			DynamicTextHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.dynamic_text_row, parent, false);
				holder = new DynamicTextHolder(dynamicView);
				holder.attachmentView = (TextView) convertView.findViewById(R.id.dynamic_reply);
				holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.dynamic_content);
				holder.footerLayout = (LinearLayout) convertView.findViewById(R.id.dynamic_footer);
				holder.textView = (TextView) convertView.findViewById(R.id.dynamic_text);
				holder.dateView = (TextView) convertView.findViewById(R.id.dynamic_date);
				holder.genderView = (TextView) convertView.findViewById(R.id.dynamic_gender);
				holder.replyIcon = (ImageView) convertView.findViewById(R.id.dynamic_reply_icon);
				holder.nameView = (TextView) convertView.findViewById(R.id.dynamic_name);
				holder.avatarView = (RoundImageView) convertView.findViewById(R.id.dynamic_avatar);
				convertView.setTag(holder);
			} else {
				holder = (DynamicTextHolder) convertView.getTag();
			}
			// What a share carries; nothing when the shared thing is gone.
			holder.attachmentView.setVisibility(item.attachment.content == null ? View.GONE : View.VISIBLE);
			holder.attachmentView.setText(item.attachment.title + ": " + item.attachment.content);
			bind(item, holder.avatarView, holder.nameView, holder.genderView, holder.textView, holder.dateView, holder.contentLayout, holder.replyIcon);
		}
		return convertView;
	}

	/** Fills what both kinds of row show; every field is set, as recycled rows still show the last entry. */
	private void bind(DynamicItem item, ImageView avatarView, TextView nameView, TextView genderView, TextView textView, TextView dateView,
			View contentLayout, View replyIcon) {
		ActionItem homepage = new ActionItem();
		homepage.actionType = 200009;
		// The parameter has the form getHomePage reads for a user's homepage; a userId of 42 gives
		// "&hpUid=42".
		homepage.actionParam = "&hpUid=" + item.userId;
		// An empty avatar address hides the avatar and skips the image load.
		avatarView.setVisibility(item.avatarUrl.equals("") ? View.GONE : View.VISIBLE);
		if (!item.avatarUrl.equals("")) {
			activity.imageLoader.loadImage(activity, DataApi.getImageUrl(activity, item.avatarUrl, iconSize, iconSize), avatarView,
					activity.placeholder, iconSize, iconSize, null, 0);
		}
		// Listeners are made anew on each bind so they hold this entry's action, not the one a
		// recycled row last showed.
		avatarView.setOnClickListener(new PageEntryClickListener(activity, homepage));
		nameView.setText(item.nickName);
		nameView.setOnClickListener(new PageEntryClickListener(activity, homepage));
		genderView.setVisibility(item.gender == 0 ? View.GONE : View.VISIBLE);
		// Gender 0 hides the label; 1 shows the female text and any other value the male text,
		// which is set even when the label is hidden.
		genderView.setText(item.gender == 1 ? R.string.dynamic_female : R.string.dynamic_male);
		textView.setText(item.content);
		// The date and the reply count share one line, two spaces apart; the count fills the
		// dynamic_replies format string.
		dateView.setText(item.time + "  " + activity.getString(R.string.dynamic_replies, item.replyCount));
		ActionItem post = new ActionItem();
		// The post action carries the entry's id as its source, so the content area and the reply
		// icon both open the same post.
		post.actionType = ActionLauncher.WEIBO_DETAIL;
		post.sourceId = item.id;
		contentLayout.setOnClickListener(new PageEntryClickListener(activity, post));
		replyIcon.setOnClickListener(new PageEntryClickListener(activity, post));
	}
}
