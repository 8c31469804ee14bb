/*
 * Runnable that sets the given RelativeLayout params on the shop home search box when run. It
 * holds only the view and the params.
 */
package unnamed;

import android.widget.RelativeLayout;

import cn.ralrotra.client3235644.view.WeShopShopHomeView;

public final class SearchLayoutUpdater implements Runnable {

	     private WeShopShopHomeView view;
	     private RelativeLayout.LayoutParams layoutParams;
		 public SearchLayoutUpdater(WeShopShopHomeView view,RelativeLayout.LayoutParams layoutParams) {
			this.view = view;
			this.layoutParams = layoutParams;
		}

		public void run() {
			WeShopShopHomeView.getSearchBox(view).setLayoutParams(layoutParams); 
		}
	
}
