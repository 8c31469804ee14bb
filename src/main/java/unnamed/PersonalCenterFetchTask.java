/*
 * Calls CollectApi.fetchCollect for the page's user id and, on a successful status, posts
 * PersonalCenterUpdateTask to the view's handler.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeShopPersonalCenterView;

public final class PersonalCenterFetchTask implements Runnable {
	final WeShopPersonalCenterView view;
	
	public PersonalCenterFetchTask(WeShopPersonalCenterView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			CollectResponse response = CollectApi.fetchCollect(WeShopPersonalCenterView.getActivity(view), WeShopPersonalCenterView.getPageInfo(view).user.id);
			
			// A failed status posts nothing; exceptions are only printed.
			if(response.status.success) {
				WeShopPersonalCenterView.getHandler(view).post(new PersonalCenterUpdateTask(this, response));
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}

}
