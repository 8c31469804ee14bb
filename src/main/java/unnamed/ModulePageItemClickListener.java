package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client3235644.view.ModulePageView;

/**
 * Handles taps in a list built from the response's actions.
 */
public final class ModulePageItemClickListener implements DialogInterface.OnClickListener {
	private ModulePageView view;
	private ResponseStatus result;
	private Context context;

	public ModulePageItemClickListener(ModulePageView modulePageView, ResponseStatus status, Context context) {
		this.view = modulePageView;
		this.result = status;
		this.context = context;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// With 3 actions, items 0 to 2 launch their action. Item 3 reloads the page unless
		// noRefresh is set. Any other tap does nothing.
		if (which < this.result.actions.size()) {
			ActionLauncher.launch(this.context, (ActionItem) this.result.actions.get(which), null);
		} else {
			if ((which == this.result.actions.size()) && (!this.result.noRefresh)) {
				new Thread(ModulePageView.getLoadRunnable(this.view)).start();
			}
		}
	}
}
