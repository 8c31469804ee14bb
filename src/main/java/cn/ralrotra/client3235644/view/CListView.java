/*
 * Shows a content list that grows page by page. The constructor starts the single LoadTask on a
 * thread. The task fetches a page off the UI thread, then reposts itself so that show() runs on
 * the UI thread and either appends the entries or, on a restart, replaces them. The paging state
 * (page, totalCount, loading, restart, lastFirstVisible) and the task itself are exposed through
 * static accessors for the adapter and listeners this view hands itself to. A failure on a restart
 * swaps in the no-data view, while a failure on a later page only shows a toast.
 */
package cn.ralrotra.client3235644.view;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.component.PagingListView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.AlertHelper;
import unnamed.CListAdapter;
import unnamed.ListPage;
import unnamed.ListScrollListener;
import unnamed.OpenMainClickListener;

/**
 * A content list, loaded page by page as it is scrolled to its end; its entries open their actions
 * and a long press removes one. An empty list says so and leads back to the home.
 */
public final class CListView extends FrameLayout {
	/** Loads a page on its own thread, then (posted back) shows it. */
	private static final class LoadTask implements Runnable {
		/**
		 * The task has two phases, chosen by page and error: when both are null it fetches on the
		 * worker thread, and when either is set it delivers on the UI thread.
		 */
		private CListView view;
		private ListPage page;
		private String error;

		LoadTask(CListView view) {
			this.view = view;
		}

		@Override
		public void run() {
			if (page == null && error == null) {
				// Set here on the worker thread; show() clears it on the UI thread once the page
				// or the error arrives.
				view.loading = true;
				try {
					// A restart asks for page 1; otherwise it asks for the page after the last one
					// loaded, so with page 2 loaded the request is for page 3.
					page = AlertHelper.loadList(view.activity, view.item, "", view.restart ? 1 : view.page + 1, 0, null);
				} catch (Exception e) {
					error = view.activity.getString(R.string.cAlertNetworkUnavailable);
				}
				// Reposting this same instance makes its second run take the delivery branch, on
				// the thread whose looper the handler was created on.
				view.handler.post(this);
				return;
			}
			view.show(page, error);
			// Cleared after delivery so the one shared task can fetch again the next time it is
			// started.
			page = null;
			error = null;
		}
	}

	private BaseActivity activity;
	private ActionItem item;
	private PagingListView listView;
	private View noDataView;
	private TextView footerView;
	private CListAdapter adapter;
	private ArrayList entries = new ArrayList();
	private Handler handler = new Handler();
	private LoadTask loadTask = new LoadTask(this);
	private boolean loading;
	/**
	 * Starts true, so the first load asks for page 1 and replaces the empty list.
	 */
	private boolean restart = true;
	private int lastFirstVisible = -1;
	/**
	 * The last page number the backend reported; it stays unchanged when a page carries no
	 * pageInfo.
	 */
	private int page;
	private int totalCount;

	public CListView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		this.item = item;
		LayoutInflater.from(activity).inflate(R.layout.content_list, this);
		noDataView = findViewById(R.id.content_list_nodata);
		findViewById(R.id.content_list_home).setOnClickListener(new OpenMainClickListener(this));
		listView = new PagingListView(activity);
		// The footer is added before setAdapter, as older ListView versions require, and it is not
		// selectable.
		footerView = (TextView) LayoutInflater.from(activity).inflate(R.layout.page_entry, listView, false);
		listView.addFooterView(footerView, null, false);
		adapter = new CListAdapter(this, activity, entries);
		listView.setAdapter(adapter);
		listView.setScrollListener(new ListScrollListener(this));
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		activity.setHeaderTitle(item.title);
		// The loading footer shows before the first fetch starts; show() hides it whatever the
		// result.
		prepareFooter(this);
		new Thread(loadTask).start();
	}

	/** A loaded page joins the list (a restart replaces it); a failure says why. */
	private void show(ListPage loaded, String error) {
		loading = false;
		footerView.setVisibility(View.GONE);
		// A thrown exception leaves loaded null and puts the text in error; a backend refusal
		// carries its own message instead.
		if (loaded == null || !loaded.status.success) {
			String message = loaded == null ? error : loaded.status.message;
			// Only a restart swaps in the no-data view; a failed later page keeps the rows already
			// shown and just shows a toast.
			if (restart) {
				showNoData(message);
			} else {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
			return;
		}
		if (restart) {
			entries.clear();
		}
		entries.addAll(loaded.contentEntries);
		if (loaded.pageInfo != null) {
			page = loaded.pageInfo.currentPage;
			totalCount = loaded.pageInfo.totalCount;
		}
		activity.onPageLoaded(loaded);
		// Checked after merging, so an empty later page still leaves the earlier rows on screen.
		if (entries.isEmpty()) {
			showNoData(activity.getString(R.string.content_list_empty));
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	private void showNoData(String message) {
		listView.setVisibility(View.GONE);
		noDataView.setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.content_list_message)).setText(message);
	}

	public static BaseActivity activity(CListView view) {
		return view.activity;
	}

	public static ActionItem getItem(CListView view) {
		return view.item;
	}

	public static Handler getHandler(CListView view) {
		return view.handler;
	}

	public static View footerView(CListView view) {
		return view.footerView;
	}

	/** The footer says a page is loading. */
	public static void prepareFooter(CListView view) {
		view.footerView.setText(R.string.loading);
		view.footerView.setVisibility(View.VISIBLE);
	}

	public static boolean isLoading(CListView view) {
		return view.loading;
	}

	public static int lastFirstVisible(CListView view) {
		return view.lastFirstVisible;
	}

	public static void setLastFirstVisible(CListView view, int index) {
		view.lastFirstVisible = index;
	}

	public static Runnable loadTask(CListView view) {
		return view.loadTask;
	}

	/**
	 * Counts the entries from every page loaded since the last restart, for comparison with
	 * totalCount.
	 */
	public static int loadedCount(CListView view) {
		return view.entries.size();
	}

	public static int totalCount(CListView view) {
		return view.totalCount;
	}

	/** Whether the next load starts the list afresh (false: it loads the next page). */
	public static void setRestart(CListView view, boolean restart) {
		view.restart = restart;
	}

	public static View getContentList(CListView view) {
		return view.listView;
	}

	public static View getNoDataView(CListView view) {
		return view.noDataView;
	}

	public static CListAdapter getListAdapter(CListView view) {
		return view.adapter;
	}
}
