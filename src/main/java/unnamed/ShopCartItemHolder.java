/*
 * Caches the views of one cart row, from the thumbnail and selection icon through the texts to the
 * item and option layouts; the constructor stores nothing.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3235644.view.WeShopCartView;

public final class ShopCartItemHolder {
    ImageView thumbnail;
    ImageView selectIcon;
    TextView nameText;
    TextView countText;
    TextView priceText;
    TextView stockText;
    TextView discountText;
    TextView deleteText;
    TextView remarkText;
    LinearLayout itemLayout;
    LinearLayout optionLayout;

    ShopCartItemHolder(WeShopCartView cartView) {}
}
