package unnamed;

import android.widget.AbsListView;

/** A list's scroll listener: keeps its scroll state and passes each scroll on to a ScrollListener. */
public final class ScrollStateProvider implements AbsListView.OnScrollListener {
	private ScrollListener listener;
	private int scrollState = SCROLL_STATE_IDLE;

	public ScrollStateProvider(ScrollListener listener) {
		this.listener = listener;
	}

	/** SCROLL_STATE_IDLE (0), or the touch or fling under way. */
	public int getScrollState() {
		return scrollState;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		listener.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
	}
}
