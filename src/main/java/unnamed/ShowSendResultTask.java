/*
 * Runs on the view's handler after a send returns an unsuccessful status and shows the server's
 * status message. The input bar keeps its text, unlike the success path, which clears it.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeShopMessageHistroyListView;

final class ShowSendResultTask implements Runnable {

	private SendMessageTask owner;
	private ApiResult result;
	
	ShowSendResultTask(SendMessageTask owner, ApiResult result){
		this.owner = owner;
		this.result = result;
	}
	
	@Override
	public final void run() {
		WeShopMessageHistroyListView.showMessage(owner.owner.view, WeShopMessageHistroyListView.getActivity(owner.owner.view), result.status.message);
	}

}
