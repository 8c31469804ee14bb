/*
 * A vertical layout of a paging list with a loading footer below it. The constructor reads the
 * InnerItem extra, wires the scroll listener and the title-bar reload, then calls refresh, which
 * resets paging and runs the shared FullViewLoadTask on a new thread. The static getters and
 * setters expose the paging state and both entry lists to the load, update and scroll classes.
 * postUpdate sends the display of a result to the thread that built the view, through its handler.
 */
package cn.ralrotra.client3235644.view;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.component.PagingListView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.FeedItem;
import unnamed.FullViewLoadTask;
import unnamed.FullViewRefreshListener;
import unnamed.FullViewScrollListener;
import unnamed.FullViewUpdateTask;
import unnamed.ListPage;
import unnamed.LoadingDialog;
import unnamed.ReloadClickListener;
import unnamed.ResponseStatus;

/**
 * A full list: feed entries (who, when, what) or content entries (title, summary), each opening its
 * action, loaded page by page as it is scrolled to its end (a footer shows meanwhile). A failed page
 * shows its message instead; the title bar's Refresh loads it from the start.
 */
public final class CListFullView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem requestItem;
	private FeedItem innerItem;
	/**
	 * The last loaded page, stored through setResult; getPageCount reads its page info.
	 */
	private ListPage result;
	private PagingListView listView;
	private View footerView;
	private ArrayList feedEntries = new ArrayList();
	private ArrayList contentEntries = new ArrayList();
	private LoadingDialog progressDialog;
	private Handler handler = new Handler();
	private FullViewLoadTask loadTask = new FullViewLoadTask(this);
	private boolean loading;
	private boolean refresh;
	/** Until the first page arrived. */
	private boolean firstLoad = true;
	/**
	 * Pages count from 1; refresh sets 1 and nextPage moves on by one.
	 */
	private int currentPage;
	/**
	 * -1 means no scroll position has been recorded since the last refresh.
	 */
	private int lastVisibleIndex = -1;

	public CListFullView(BaseActivity activity, ActionItem item) {
		super(activity);
		setOrientation(VERTICAL);
		this.activity = activity;
		this.requestItem = item;
		// Null when the intent carries no InnerItem extra.
		this.innerItem = (FeedItem) activity.getIntent().getSerializableExtra("InnerItem");
		listView = new PagingListView(activity);
		listView.setScrollListener(new FullViewScrollListener(this));
		// Height 0 with weight 1 gives the list all the space the footer leaves.
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		// Inflated against this layout for its layout params but not attached, since addView
		// follows; the cast needs page_entry's root to be a TextView.
		footerView = LayoutInflater.from(activity).inflate(R.layout.page_entry, this, false);
		((android.widget.TextView) footerView).setText(R.string.loading);
		footerView.setVisibility(GONE);
		addView(footerView);
		progressDialog = LoadingDialog.create(activity);
		ReloadClickListener.addTitleButton(activity, item.title, new ReloadClickListener(new FullViewRefreshListener(this)));
		// Building the view loads page 1 at once.
		refresh(this);
	}

	/** A failed page's status: the backend's message. */
	public void showStatus(ResponseStatus status) {
		// The loading dialog goes before the alert appears.
		finishLoading(this);
		ActionLauncher.showAlert(activity, status.message, status);
	}

	/** Loads the list from its first page. */
	public static void refresh(CListFullView view) {
		// Paging state resets before the thread starts, so the task sees page 1 and no saved
		// position.
		view.refresh = true;
		view.currentPage = 1;
		view.lastVisibleIndex = -1;
		view.progressDialog.show();
		new Thread(view.loadTask).start();
	}

	/** The loading dialog goes. */
	public static void finishLoading(CListFullView view) {
		view.progressDialog.dismiss();
	}

	/** Shows the loaded page on the UI thread. */
	public static void postUpdate(CListFullView view) {
		view.handler.post(new FullViewUpdateTask(view));
	}

	public static BaseActivity getActivity(CListFullView view) {
		return view.activity;
	}

	public static Handler getHandler(CListFullView view) {
		return view.handler;
	}

	public static ActionItem getRequestItem(CListFullView view) {
		return view.requestItem;
	}

	public static FeedItem getInnerItem(CListFullView view) {
		return view.innerItem;
	}

	public static ListPage getResult(CListFullView view) {
		return view.result;
	}

	public static void setResult(CListFullView view, ListPage result) {
		view.result = result;
	}

	public static ListView getListView(CListFullView view) {
		return view.listView;
	}

	public static View getFooterView(CListFullView view) {
		return view.footerView;
	}

	public static ArrayList getFeedEntries(CListFullView view) {
		return view.feedEntries;
	}

	public static ArrayList getContentEntries(CListFullView view) {
		return view.contentEntries;
	}

	public static int getCurrentPage(CListFullView view) {
		return view.currentPage;
	}

	public static void nextPage(CListFullView view) {
		view.currentPage++;
	}

	public static int getPageCount(CListFullView view) {
		// Missing page info counts as one page: a result with totalPage 5 gives 5, no result gives
		// 1.
		return view.result == null || view.result.pageInfo == null ? 1 : view.result.pageInfo.totalPage;
	}

	public static int getLastVisibleIndex(CListFullView view) {
		return view.lastVisibleIndex;
	}

	public static void setLastVisibleIndex(CListFullView view, int index) {
		view.lastVisibleIndex = index;
	}

	public static Runnable getLoadTask(CListFullView view) {
		return view.loadTask;
	}

	public static boolean isLoading(CListFullView view) {
		return view.loading;
	}

	public static void setLoading(CListFullView view, boolean loading) {
		view.loading = loading;
	}

	public static boolean isRefresh(CListFullView view) {
		return view.refresh;
	}

	public static void setRefresh(CListFullView view, boolean refresh) {
		view.refresh = refresh;
	}

	public static void setFirstLoad(CListFullView view, boolean firstLoad) {
		view.firstLoad = firstLoad;
	}
}
