package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3235644.component.RoundImageView;
import cn.ralrotra.client3235644.view.WeShopFriendDynamicView;

/**
 * Holds the subviews of a text dynamic row. It has an attachmentView and no image grid.
 */
public final class DynamicTextHolder
{
    LinearLayout contentLayout;
    LinearLayout footerLayout;
    TextView textView;
    TextView dateView;
    TextView genderView;
    TextView attachmentView;
    ImageView replyIcon;
    TextView nameView;
    RoundImageView avatarView;

    DynamicTextHolder(WeShopFriendDynamicView dynamicView)
    {
    }
}
