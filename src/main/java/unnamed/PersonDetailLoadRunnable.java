/*
 * Fetches a person's detail html off the UI thread using the page data's personId, baseUrl and
 * request, and stores the response on the view. A failed status is posted as
 * PersonDetailShowRunnable, success goes to showHtml, and an exception is posted as
 * PersonDetailErrorRunnable. The loading flag stops overlapping runs.
 */
package unnamed;

import cn.ralrotra.client3235644.view.PersonDetailPageView;

public final class PersonDetailLoadRunnable implements Runnable {
	final PersonDetailPageView view;

	public PersonDetailLoadRunnable(PersonDetailPageView personDetailPageView) {
		this.view = personDetailPageView;
	}

	@Override
	public final void run() {
		if (!PersonDetailPageView.isLoading(view)) {
			PersonDetailPageView.setLoading(view, true);
			AlertHelper.logDebug("ZhuiDebug", "StartLoadingHtml");
			try {
				PersonDetailPageView.setResponse(view, AlertHelper.requestHtml(PersonDetailPageView.getContext(view),
								PersonDetailPageView.getPageData(view).personId,
								PersonDetailPageView.getPageData(view).baseUrl, "",
								PersonDetailPageView.getPageData(view).request, 1,
								0, "", "", 200, PersonDetailPageView.getPageData(view),
								true));

				AlertHelper.logDebug("ZhuiDebug", "EndLoadingHtml");

				if (!PersonDetailPageView.getResponse(view).status.success) {
					ResponseStatus result = PersonDetailPageView.getResponse(view).status;
					// Posting to the container runs the result handler on the UI thread.
					PersonDetailPageView.getContainer(view).post(new PersonDetailShowRunnable(this, result));
				} else {
					PersonDetailPageView.showHtml(view, PersonDetailPageView.getContext(view),
									PersonDetailPageView.getResponse(view).data.html);
					PersonDetailPageView.setLoading(view, false);
					PersonDetailPageView.getProgressDialog(view).dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Clearing the flag before posting the error lets a retry pass the check at the
				// top.
				PersonDetailPageView.setLoading(view, false);
				PersonDetailPageView.getProgressDialog(view).dismiss();
				PersonDetailPageView.getContainer(view).post(new PersonDetailErrorRunnable(this, e));
			}
		}
	}
}
