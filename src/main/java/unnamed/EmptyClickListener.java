/*
 * Click listener for the message history view whose click does nothing; the constructor does not
 * keep the view.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.WeShopMessageHistroyListView;

public final class EmptyClickListener implements View.OnClickListener {

	public EmptyClickListener(WeShopMessageHistroyListView view) {
		
	}
	
	@Override
	public final void onClick(View v) {

	}
}
