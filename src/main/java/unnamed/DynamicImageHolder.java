/*
 * Holds the subviews of a dynamic row that carries an image grid. It has a LayoutImageView and no
 * attachment view, and its genderView is a TextView.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3235644.component.LayoutImageView;
import cn.ralrotra.client3235644.component.RoundImageView;
import cn.ralrotra.client3235644.view.WeShopFriendDynamicView;

public final class DynamicImageHolder
{
    LinearLayout contentLayout;
    LinearLayout footerLayout;
    LayoutImageView imagesView;
    TextView textView;
    TextView dateView;
    TextView genderView;
    ImageView replyIcon;
    TextView nameView;
    RoundImageView avatarView;

    DynamicImageHolder(WeShopFriendDynamicView dynamicView)
    {
    }
}
