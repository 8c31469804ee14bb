/*
 * Posted by LoadDynamicTask, it replaces the view's list with the first page of items and resets
 * the current page to 1. It then refreshes the adapter and calls the load-complete hook.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeShopFriendDynamicView;

final class ApplyDynamicsTask implements Runnable {

	private LoadDynamicTask owner;
	private DynamicPage page;
	
	ApplyDynamicsTask(LoadDynamicTask owner, DynamicPage page){
		this.owner = owner;
		this.page = page;
	}
	
	@Override
	public final void run() {
		WeShopFriendDynamicView.setCurrentPage(owner.view, 1);
		WeShopFriendDynamicView.getDynamics(owner.view).clear();
		WeShopFriendDynamicView.setDynamics(owner.view, page.items);
	
		// setDynamics swaps in a different list object, so the adapter must be re-pointed at it or
		// it would keep showing the cleared list.
		WeShopFriendDynamicView.getAdapter(owner.view).items = WeShopFriendDynamicView.getDynamics(owner.view);
		WeShopFriendDynamicView.getAdapter(owner.view).notifyDataSetChanged();
		WeShopFriendDynamicView.onLoadComplete(owner.view);
	}
}
