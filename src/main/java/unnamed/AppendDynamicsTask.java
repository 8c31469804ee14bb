/*
 * Posted by LoadMoreDynamicTask, it adds the fetched items to the view's list on the handler. It
 * then points the adapter at that list, refreshes it and calls the view's load-complete hook.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeShopFriendDynamicView;

final class AppendDynamicsTask implements Runnable {

	private LoadMoreDynamicTask owner;
	private DynamicPage page;
	
	AppendDynamicsTask(LoadMoreDynamicTask owner, DynamicPage page){
		this.owner = owner;
		this.page = page;
	}
	
	@Override
	public final void run() {
		if (page.items.size() > 0) {
			WeShopFriendDynamicView.getDynamics(owner.view).addAll(page.items);
		}
	
		WeShopFriendDynamicView.getAdapter(owner.view).items = WeShopFriendDynamicView.getDynamics(owner.view);
		WeShopFriendDynamicView.getAdapter(owner.view).notifyDataSetChanged();
		WeShopFriendDynamicView.onLoadComplete(owner.view);
	}
}
