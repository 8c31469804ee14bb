/*
 * A load callback whose onLoad passes the view's latest stored response to the refresh method of
 * the object returned by getContext.
 */
package unnamed;

import cn.ralrotra.client3235644.view.PersonDetailPageView;

public final class PersonDetailRefreshCallback implements LoadCallback {
	private PersonDetailPageView view;

	public PersonDetailRefreshCallback(PersonDetailPageView personDetailPageView) {
		this.view = personDetailPageView;
	}

	@Override
	public final void onLoad() {
		PersonDetailPageView.getContext(this.view).refresh(PersonDetailPageView.getResponse(this.view));
	}
}
