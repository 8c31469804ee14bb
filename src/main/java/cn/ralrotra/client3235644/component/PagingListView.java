package cn.ralrotra.client3235644.component;

import android.content.Context;
import android.widget.ListView;

import unnamed.ScrollListener;
import unnamed.ScrollStateProvider;

/** A list that passes its scroll position on to a ScrollListener and knows whether it shows the last page. */
public final class PagingListView extends ListView {
	public boolean isLastPage;

	public PagingListView(Context context) {
		super(context);
	}

	public void setScrollListener(ScrollListener listener) {
		setOnScrollListener(new ScrollStateProvider(listener));
	}
}
