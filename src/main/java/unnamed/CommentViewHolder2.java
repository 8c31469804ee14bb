package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3235644.component.LayoutImageView;

/**
 * Caches one comment row's subviews so recycled rows skip findViewById.
 */
final class CommentViewHolder2
{
    ImageView avatarView;
    TextView nameView;
    ImageView genderView;
    TextView dateView;
    TextView textView;
    ImageView replyIcon;
    TextView deleteView;
    LayoutImageView imagesView;

    CommentViewHolder2(CommentListAdapter2 commentListAdapter)
    {
    }
}
