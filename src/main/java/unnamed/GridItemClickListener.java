package unnamed;

import android.view.View;

/** A grid's picture tapped: opens its first action (none: nothing). */
final class GridItemClickListener implements View.OnClickListener {
	private GridImageAdapter adapter;
	private GridItem item;

	GridItemClickListener(GridImageAdapter adapter, GridItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		if (!item.actions.isEmpty()) {
			ActionLauncher.launch(adapter.activity, (ActionItem) item.actions.get(0), null);
		}
	}
}
