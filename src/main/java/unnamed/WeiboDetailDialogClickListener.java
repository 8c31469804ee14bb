/*
 * Click handler for the detail-page dialog built from a response status.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client3235644.view.WeiboDetailPageView;

public final class WeiboDetailDialogClickListener implements
		DialogInterface.OnClickListener {
	private WeiboDetailPageView pageView;
	private Context context;
	private ResponseStatus status;

	public WeiboDetailDialogClickListener(WeiboDetailPageView pageView,
			ResponseStatus status, Context context) {
		this.pageView = pageView;
		this.status = status;
		this.context = context;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// The button index maps to the status's action list. Indices below its size launch that
		// action. The index just past the list restarts the load on a new thread, unless noRefresh
		// is set. For example, with two actions, 0 and 1 launch actions and 2 reloads.
		if (which < status.actions.size()) {
			ActionLauncher.launch(context, (ActionItem) status.actions.get(which), null);
		} else if ((which == status.actions.size()) && !status.noRefresh) {
			(new Thread(WeiboDetailPageView.getLoadRunnable(pageView))).start();
		}
	}
}
