/*
 * Holds the views of one tracking row so LogisticAdapter can reuse them through the row's tag; the
 * adapter fills the fields after inflating the row.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3235644.view.WeShopLogisticView;

public final class LogisticViewHolder {

	TextView dateText;
	TextView timeText;
	TextView contentText;
	
	RelativeLayout background;
	
	LogisticViewHolder(WeShopLogisticView view){
		
	}
}
