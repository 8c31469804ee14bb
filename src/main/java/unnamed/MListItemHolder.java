package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3235644.view.MListView;

/**
 * Holds the child views of one list row, so a recycled row is rebound without looking them up
 * again.
 */
public final class MListItemHolder
{
    ImageView icon;
    TextView title;
    TextView summary;
    TextView price;
    TextView extraText;
    ImageView extraIcon;
    TextView extraLabel;

    MListItemHolder(MListView listView)
    {
    }
}
