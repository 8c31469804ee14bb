/*
 * Holds the child views of one comment row of WeShopCommentListView so they can be looked up once
 * and reused. The constructor stores nothing from its argument, so every field starts as null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3235644.component.LayoutImageView;
import cn.ralrotra.client3235644.view.WeShopCommentListView;

/**
 * 针对{@link WeShopCommentListView}组件的ViewHolder视图模式，用于定义{@link WeShopCommentListView}组件下的静态子组件
 */
public final class CommentViewHolder {
    ImageView avatarView;
    TextView nameView;
    TextView timeView;
    TextView contentView;
    LayoutImageView picImageView;
    LinearLayout approveRow;
    ImageView replyIcon;
    TextView deleteView;
    ImageView genderIcon;
    TextView approveCountView;

    CommentViewHolder(WeShopCommentListView view) {}
}
