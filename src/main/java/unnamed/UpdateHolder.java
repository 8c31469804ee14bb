package unnamed;

import android.view.View;

/** The options' update row: asks the backend for the newest version off the UI thread. */
final class UpdateHolder implements View.OnClickListener {
	final OptionListAdapter adapter;

	UpdateHolder(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View v) {
		new Thread(new UpdateCheckRunnable(this)).start();
	}
}
