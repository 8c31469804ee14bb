/*
 * A full-size PagingListView shows an item list that loads page by page on background threads,
 * with each result shown through the handler. The constructor makes this view the list's scroll
 * listener, adds a reload button to the title bar and posts the first load. Two fields drive the
 * paging: page is the page to fetch next, and lastFirstItem keeps one end of the list from
 * starting two loads. The static getters and setters let MListLoadTask, MListUpdateTask and the
 * reload tasks read and replace the view's private state, including its items, adapter and page
 * counts.
 */
package cn.ralrotra.client3235644.view;

import android.os.Handler;
import android.widget.LinearLayout;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.component.PagingListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionItem;
import unnamed.AdapterConfig;
import unnamed.ListPage;
import unnamed.MListAdapter;
import unnamed.MListLoadTask;
import unnamed.MListReloadTask;
import unnamed.MListTitleReloadTask;
import unnamed.MListUpdateTask;
import unnamed.ReloadClickListener;
import unnamed.ScrollListener;

/**
 * An item list: pictures, titles and prices, 20 a page, the next page loading when the list is
 * scrolled to its end; a tap opens an item. The title bar's Refresh loads it from the start.
 */
public final class MListView extends LinearLayout implements ScrollListener {
	private BaseActivity context;
	private ActionItem requester;
	private PagingListView listView;
	private MListAdapter adapter;
	private AdapterConfig adapterConfig = new AdapterConfig();
	private List items = new ArrayList();
	private ListPage loadResult;
	private Handler handler = new Handler();
	private MListLoadTask loadTask = new MListLoadTask(this);
	/**
	 * The page number to ask for; onScroll raises it before starting loadTask, so the load thread
	 * reads the new value through getPage.
	 */
	private int page = 1;
	private int currentPage;
	private int totalPage;
	/**
	 * The first visible position at the last load started from scrolling; -1 means none yet, so
	 * the first end reached always qualifies.
	 */
	private int lastFirstItem = -1;

	public MListView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.context = activity;
		this.requester = item;
		adapterConfig.rowColor = getResources().getColor(R.color.mlist_row);
		adapterConfig.altRowColor = getResources().getColor(R.color.mlist_row_alt);
		listView = new PagingListView(activity);
		listView.setScrollListener(this);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		ReloadClickListener.addTitleButton(activity, item.title, new ReloadClickListener(new MListTitleReloadTask(this)));
		// Posted rather than run at once, so the first load starts only after the constructor has
		// returned.
		handler.post(new MListReloadTask(this));
	}

	/** Scrolled to the end of a list that has more pages: the next one loads (once for each end reached). */
	@Override
	public void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Example: 20 items, 8 visible from position 12 gives 12 + 8 = 20, the end; a list that
		// fits on screen (8 of 8) never loads more, and staying at 12 cannot start a second load.
		if (visibleItemCount < totalItemCount && firstVisibleItem + visibleItemCount == totalItemCount && firstVisibleItem != lastFirstItem
				&& !listView.isLastPage) {
			lastFirstItem = firstVisibleItem;
			// Raised before the thread starts, so the load task sees the page it must fetch.
			page++;
			new Thread(loadTask).start();
		}
	}

	/** Loads the list from its first page. */
	public static void reload(MListView view) {
		// Both are reset so that the list starts again at page 1 and its next end counts as new.
		view.page = 1;
		view.lastFirstItem = -1;
		new Thread(view.loadTask).start();
	}

	/** A page with items has arrived: shown on the UI thread. */
	public static void onLoadFinished(MListView view) {
		// Load threads call this, and the view may only be changed on the thread that owns the
		// handler.
		view.handler.post(new MListUpdateTask(view));
	}

	public static BaseActivity getContext(MListView view) {
		return view.context;
	}

	public static ActionItem getRequester(MListView view) {
		return view.requester;
	}

	public static Handler getHandler(MListView view) {
		return view.handler;
	}

	public static PagingListView getListView(MListView view) {
		return view.listView;
	}

	public static MListAdapter getAdapter(MListView view) {
		return view.adapter;
	}

	public static void setAdapter(MListView view, MListAdapter adapter) {
		view.adapter = adapter;
	}

	public static AdapterConfig getAdapterConfig(MListView view) {
		return view.adapterConfig;
	}

	public static List getItems(MListView view) {
		return view.items;
	}

	public static void setItems(MListView view, List items) {
		view.items = items;
	}

	public static ListPage getLoadResult(MListView view) {
		return view.loadResult;
	}

	public static void setLoadResult(MListView view, ListPage result) {
		view.loadResult = result;
	}

	public static int getPage(MListView view) {
		return view.page;
	}

	public static void setCurrentPage(MListView view, int page) {
		view.currentPage = page;
	}

	public static int getTotalPage(MListView view) {
		return view.totalPage;
	}

	public static void setTotalPage(MListView view, int totalPage) {
		view.totalPage = totalPage;
	}
}
