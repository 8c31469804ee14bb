/*
 * Inflates the action bar layout into itself and exposes its empty view and title view as public
 * fields for callers to fill; the activity argument is unused.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;

public final class InfoBarLayout extends LinearLayout {
	
	public InfoBarLayout(BaseActivity activity, Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.actionbar, this);
		emptyView = findViewById(R.id.infobar_emptyview);
		titleView = (TextView)findViewById(R.id.infobar_tv);
	}

	public View emptyView;
	public TextView titleView;
}
