package cn.ralrotra.client3235644.component;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.ListView;

import unnamed.ScrollListener;

/** A list that passes its scroll position on to a ScrollListener and knows whether it shows the last page. */
public final class PagingListView extends ListView implements AbsListView.OnScrollListener {
	public boolean isLastPage;
	private ScrollListener scrollListener;

	public PagingListView(Context context) {
		super(context);
		setOnScrollListener(this);
	}

	public void setScrollListener(ScrollListener listener) {
		this.scrollListener = listener;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (scrollListener != null) {
			scrollListener.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
