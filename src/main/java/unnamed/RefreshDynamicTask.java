/*
 * Calls the friend dynamics view's load-complete hook, the same last step ApplyDynamicsTask and
 * AppendDynamicsTask take after refreshing.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeShopFriendDynamicView;

public final class RefreshDynamicTask implements Runnable {

	private WeShopFriendDynamicView view;
	
	public RefreshDynamicTask(WeShopFriendDynamicView view){
		this.view = view;
	}
	
	@Override
	public final void run() {
		WeShopFriendDynamicView.onLoadComplete(view);
	}

}
