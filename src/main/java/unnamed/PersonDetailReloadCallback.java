/*
 * A refresh callback whose onRefresh reloads the person detail page view, passing it the object
 * returned by getContext.
 */
package unnamed;

import cn.ralrotra.client3235644.view.PersonDetailPageView;

public final class PersonDetailReloadCallback implements RefreshCallback {
	private PersonDetailPageView view;

	public PersonDetailReloadCallback(PersonDetailPageView personDetailPageView) {
		this.view = personDetailPageView;
	}

	@Override
	public final void onRefresh() {
		PersonDetailPageView.reload(this.view, PersonDetailPageView.getContext(this.view));
	}
}
