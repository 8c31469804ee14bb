/*
 * Runnable that puts a stored set of RelativeLayout params on the shop home view's search box when
 * run, so a layout change can be deferred as a task.
 */
package unnamed;

import android.widget.RelativeLayout;

import cn.ralrotra.client3235644.view.WeShopShopHomeView;

public final class LayoutParamsApplier implements Runnable {
	 private RelativeLayout.LayoutParams params;
	 private WeShopShopHomeView view;
	 
	 public LayoutParamsApplier(WeShopShopHomeView view, RelativeLayout.LayoutParams params){
		this.view = view;
	    this.params = params;
	 }

	public void run() {
		WeShopShopHomeView.getSearchBox(this.view).setLayoutParams(this.params);
	}
}
