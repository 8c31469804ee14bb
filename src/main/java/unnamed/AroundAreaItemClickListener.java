/*
 * Handles a tap in the district dialog by making the tapped district current and reloading the
 * shop list from its first page on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3235644.view.WeShopAroundView;

public final class AroundAreaItemClickListener implements AdapterView.OnItemClickListener {
	private WeShopAroundView aroundView;
	
	public AroundAreaItemClickListener(WeShopAroundView aroundView) {
		this.aroundView = aroundView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		WeShopAroundView.setSelectedDistrict(aroundView, (DistrictInfo) WeShopAroundView.getDistrictList(aroundView).get(position));
		WeShopAroundView.getDistrictDialog().dismiss();
		// Page 1 and an emptied list must be set before the thread starts, since the fetch reads
		// the page and appends its results to this list.
		WeShopAroundView.setCurrentPage(aroundView, 1);
		WeShopAroundView.getShops(aroundView).clear();
		WeShopAroundView.getDistrictLabel(aroundView).setText(WeShopAroundView.getSelectedDistrict(aroundView).name);
		(new Thread(WeShopAroundView.getFetchTask(aroundView))).start();
	}
}
