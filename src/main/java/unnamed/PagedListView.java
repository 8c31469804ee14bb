package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** A list loaded a page at a time: reachedEnd once its last page is in. */
public final class PagedListView extends ListView {
	public boolean reachedEnd;

	public PagedListView(Context context) {
		super(context);
	}

	public PagedListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
