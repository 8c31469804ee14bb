/*
 * Binds the comment list. Each CommentItem becomes one row inflated from comment_list_item, and
 * the row's child views are cached in a CommentViewHolder stored as its tag. buildItemView fills
 * the row field by field, hides any view whose value is empty, and picks the approve row or the
 * reply icon from the list's action type. Each binding attaches new click listeners that keep this
 * adapter, the comment and its position or holder. Through the adapter's view and activity fields,
 * these listeners reach WeShopCommentListView's progress dialog, handler and input.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.component.LayoutImageView;
import cn.ralrotra.client3235644.view.WeShopCommentListView;

import java.util.ArrayList;

public final class CommentListAdapter extends BaseListAdapter {

    /**
     * List view that owns this adapter. The listeners and tasks read it for its handler, progress
     * dialog, list params and input view.
     */
    final WeShopCommentListView view;

    BaseActivity activity;

    private LayoutInflater inflater;

    /**
     * When the adapter is built by CommentListUpdater, this is the view's own comments list. Adds
     * and removes made there therefore show up here after notifyDataSetChanged.
     */
    ArrayList comments;

    /**
     * Avatar edge in pixels, converted once from 40 dp. It is used both for the image URL size and
     * for the load size.
     */
    private int avatarSize;

    public CommentListAdapter(WeShopCommentListView view, BaseActivity activity, LoadCallback launcher,
            ArrayList comments) {
        super(activity, launcher, comments);
        this.view = view;
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.comments = comments;
        this.avatarSize = AppUtils.dipToPx(this.activity, 40.0F);
    }

	@Override
    public final int getCount() {
        return comments.size();
    }

	@Override
    public final Object getItem(int position) {
        return comments.get(position);
    }

	@Override
    public final long getItemId(int position) {
        // The position serves as the id, so ids shift when a comment is removed.
        return position;
    }

	@Override
    public final View buildItemView(int position, View convertView, ViewGroup parent) {
        CommentItem comment = (CommentItem) this.comments.get(position);
        // A null comment or a null avatarUrl returns the recycled view as given, without binding
        // it.
        if (comment == null || comment.avatarUrl == null) {
            return convertView;
        }
        CommentViewHolder holder;
        View ret;
        // A recycled row is reused only if it carries a tag. An untagged one, such as a view
        // passed back unbound above, is replaced by a fresh inflate.
        if (convertView != null && convertView.getTag() != null) {
            ret = convertView;
            holder = (CommentViewHolder) convertView.getTag();
        } else {
        	// Inflated with a null parent, so the layout params of the XML root are not applied.
        	ret = this.inflater.inflate(R.layout.comment_list_item, null);
            
            holder = new CommentViewHolder(view);
            holder.avatarView = (ImageView) ret.findViewById(R.id.item_seller_avatar);
            holder.nameView = (TextView) ret.findViewById(R.id.item_seller_nick);
            holder.genderIcon = (ImageView) ret.findViewById(R.id.item_seller_gender);
            holder.timeView = (TextView) ret.findViewById(R.id.item_seller_time);
            holder.contentView = (TextView) ret.findViewById(R.id.item_seller_comment);
            holder.replyIcon = (ImageView) ret.findViewById(R.id.item_reply_icon);
            holder.deleteView = (TextView) ret.findViewById(R.id.item_comment_count);
            holder.picImageView = (LayoutImageView) ret.findViewById(R.id.item_comment_pic);
            holder.approveCountView = (TextView) ret.findViewById(R.id.comment_reply);
            holder.approveRow = (LinearLayout) ret.findViewById(R.id.item_comment_row);
            ret.setTag(holder);
        }
        // Action type 222 shows the approve row and hides the reply icon; any other type does the
        // reverse. Both visibilities are set every time because a recycled row keeps the previous
        // state.
        if (WeShopCommentListView.getListParams(this.view).actionType == 222) {
        	holder.approveRow.setVisibility(View.VISIBLE);
        	holder.replyIcon.setVisibility(View.GONE);
			// With approvalCount 3 the text is the comment_approve string, a space, then 3.
			// ApproveSuccessNotifier writes the same form after an approval.
			holder.approveCountView.setText(this.activity.getResources().getString(R.string.comment_approve) + " " + comment.approvalCount);
        } else {
        	holder.replyIcon.setVisibility(View.VISIBLE);
        	holder.approveRow.setVisibility(View.GONE);
        }
        
        // Each field below sets its visibility in both branches, because a recycled row keeps
        // whatever the previous comment left.
        if (comment.images == null || comment.images.size() <= 0) {
        	holder.picImageView.setVisibility(View.GONE);
        } else {
        	holder.picImageView.setVisibility(View.VISIBLE);
        	holder.picImageView.setImageResource(this.activity, comment.images);
        }
        
        // avatarUrl is known to be non-null from the check above. An empty string hides the
        // avatar; otherwise the image loader fetches DataApi's sized URL into avatarView, showing
        // the activity's placeholder meanwhile.
        if (!comment.avatarUrl.equals("")) {
        	holder.avatarView.setVisibility(View.VISIBLE);
             this.activity.imageLoader.loadImage(this.activity,
		            DataApi.getImageUrl(this.activity, comment.avatarUrl, this.avatarSize, this.avatarSize),
		            holder.avatarView,
		            this.activity.placeholder,
		            this.avatarSize, this.avatarSize, null, 0);
        } else {
        	holder.avatarView.setVisibility(View.GONE);
        }
        
        // nickName, time and content are compared with equals directly, so each must be non-null
        // when a row is bound.
        if (!comment.nickName.equals("")) {
        	holder.nameView.setVisibility(View.VISIBLE);
        	holder.nameView.setText(comment.nickName);
        } else {
        	holder.nameView.setVisibility(View.GONE);
        }
        
        // A gender of 0 hides the icon. A gender of 1 shows weshopfriend_sexf, and any other value
        // shows weshopfriend_sexm.
        if (comment.gender != 0) {
        	holder.genderIcon.setVisibility(View.VISIBLE);
        	
            if (comment.gender == 1) {
            	holder.genderIcon.setImageResource(R.drawable.weshopfriend_sexf);
            } else {
            	holder.genderIcon.setImageResource(R.drawable.weshopfriend_sexm);
            }
        } else {
        	holder.genderIcon.setVisibility(View.GONE);
        }
        
        if (!comment.time.equals("")) {
        	holder.timeView.setVisibility(View.VISIBLE);
        	holder.timeView.setText(comment.time);
        } else {
        	holder.timeView.setVisibility(View.GONE);
        }
        
        if (!comment.content.equals("")) {
        	holder.contentView.setVisibility(View.VISIBLE);
        	holder.contentView.setText(comment.content);
        } else {
        	holder.contentView.setVisibility(View.GONE);
        }
        
        // Only deletable comments show the delete view and get the approval-check listener.
        if (comment.canDelete) {
        	holder.deleteView.setVisibility(View.VISIBLE);
        	// The listener keeps the position so FadeOutRemoverTask can find this row's child view
        	// later.
        	holder.deleteView.setOnClickListener(new ApprovalCheckListener(this, comment, position));
        } else {
        	holder.deleteView.setVisibility(View.GONE);
        }
        
        // The reply listener keeps the position and reads the comment back from the list at that
        // index when it is clicked.
        holder.replyIcon.setOnClickListener(new ReplyClickListener(this, comment, position));
        
        // The approve listener keeps the holder so a successful approval can update this row's
        // count text.
        holder.approveRow.setOnClickListener(new ApproveClickListener(this, comment, holder));
        
        // Listeners are created anew on each bind, replacing those left by the previous comment on
        // a recycled row.
        holder.avatarView.setOnClickListener(new AuthorProfileClickListener(this, comment));
        return ret;
    }
}
