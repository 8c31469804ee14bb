/*
 * Caches the subviews of one reply row; the comment adapter fills it on inflation and reads it
 * back from the row tag when the row is recycled.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3235644.component.LayoutImageView;

final class DetailCommentViewHolder
{
    ImageView avatarView;
    TextView nameView;
    ImageView genderView;
    TextView dateView;
    TextView textView;
    ImageView replyIcon;
    TextView deleteView;
    LayoutImageView imagesView;

    DetailCommentViewHolder(DetailCommentListAdapter commentListAdapter)
    {
    }
}
