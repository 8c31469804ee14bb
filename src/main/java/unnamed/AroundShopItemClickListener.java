/*
 * Opens a tapped shop by running an ActionRequestTask with an action item of type 281 and the id
 * of the shop at the tapped position in the view's shop list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3235644.view.WeShopAroundView;

public final class AroundShopItemClickListener implements	AdapterView.OnItemClickListener {
	private WeShopAroundView aroundView;
	
	public AroundShopItemClickListener(WeShopAroundView aroundView) {
		this.aroundView = aroundView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ActionItem item = new ActionItem();
		item.actionType = 281;
		new ActionRequestTask(WeShopAroundView.getActivity(aroundView), item, 1, ((ShopInfo) WeShopAroundView.getShops(aroundView).get(position)).id, null, null, null).execute();
	}
}
