/*
 * Runs on the UI thread through the container's post and hands a failed ResponseStatus, together
 * with the context, to the person detail view's showResult.
 */
package unnamed;

import cn.ralrotra.client3235644.view.PersonDetailPageView;

final class PersonDetailShowRunnable implements Runnable {
	private PersonDetailLoadRunnable outer;
	private ResponseStatus result;

	PersonDetailShowRunnable(PersonDetailLoadRunnable loadRunnable, ResponseStatus result) {
		this.outer = loadRunnable;
		this.result = result;
	}

	@Override
	public final void run() {
		outer.view.showResult(PersonDetailPageView.getContext(outer.view), result);
	}
}
