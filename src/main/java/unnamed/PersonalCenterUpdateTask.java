/*
 * Updates the personal center after a successful collect call. It marks the page followed,
 * increments and shows the follower count, shows the collect_done tip, and takes the response's
 * data. It changes views, so it runs on the handler's thread.
 */
package unnamed;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.WeShopPersonalCenterView;

final class PersonalCenterUpdateTask implements Runnable {
	
	private PersonalCenterFetchTask task;
	private CollectResponse result;
	
	PersonalCenterUpdateTask(PersonalCenterFetchTask task, CollectResponse response) {
	    this.task = task;
		this.result = response;
	}

	@Override
	public final void run() {
		WeShopPersonalCenterView.getPageInfo(this.task.view).followed = true;
		// The label shows the count with the new follower, e.g. 4 after 3.
		WeShopPersonalCenterView.getCountView(this.task.view).setText(WeShopPersonalCenterView.getActivity(this.task.view).getResources().getString(R.string.personal_center_followers) + " " + ++WeShopPersonalCenterView.getPageInfo(this.task.view).followerCount);
		WeShopPersonalCenterView.getTipsView(this.task.view).setText(WeShopPersonalCenterView.getActivity(this.task.view).getResources().getString(R.string.collect_done));
		// A null data keeps the page's previous data.
		if(this.result.data != null) {
			WeShopPersonalCenterView.getPageInfo(this.task.view).data = this.result.data;
		}
	}

}
