package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.CListFullView;

/** A full list's page that could not load: the loading ends and the error shows, with Retry and Exit. */
final class FullViewErrorTask implements Runnable {
	private FullViewLoadTask loadTask;
	private Exception error;

	FullViewErrorTask(FullViewLoadTask loadTask, Exception error) {
		this.loadTask = loadTask;
		this.error = error;
	}

	@Override
	public final void run() {
		new FullViewLoadListener(loadTask.fullView).onLoad();
		CListFullView.getFooterView(loadTask.fullView).setVisibility(android.view.View.GONE);
		new AlertDialog.Builder(CListFullView.getActivity(loadTask.fullView)).setIcon(R.drawable.icon).setTitle(R.string.alert)
				.setMessage(error.getMessage()).setPositiveButton(R.string.warning_retry_ok, new ReloadClickListener(new FullViewRetryListener(loadTask.fullView)))
				.setNegativeButton(R.string.cancel, null).show();
	}
}
