package cn.ralrotra.client3235644.view;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.AlertHelper;
import unnamed.FeedItem;
import unnamed.GridDialogClickListener;
import unnamed.GridLoadTask;
import unnamed.GridRefreshTask;
import unnamed.ItemListAdapter;
import unnamed.ListPage;
import unnamed.LoadingDialog;
import unnamed.ResponseStatus;

/**
 * A grid list: its pictures (each opens its action) or its categories (each narrows the grid to
 * itself), under the list's sections; a section tapped becomes the grid's list.
 */
public final class CListGridView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem pageRequest;
	private FeedItem innerItem;
	private ListPage pageData;
	private ListView sectionList;
	private GridView gridView;
	private ArrayList gridItems = new ArrayList();
	private ArrayList categoryItems = new ArrayList();
	private int currentPage = 1;
	private int imageSize;
	private int selectedIndex = -1;
	private boolean loading;
	/** Until the first page arrived. */
	private boolean pending = true;
	private LoadingDialog loadingDialog;
	private GridLoadTask loadTask = new GridLoadTask(this);
	private Handler handler = new Handler();

	public CListGridView(BaseActivity activity, ActionItem item) {
		super(activity);
		setOrientation(VERTICAL);
		this.activity = activity;
		this.pageRequest = item;
		this.innerItem = (FeedItem) activity.getIntent().getSerializableExtra("InnerItem");
		sectionList = new ListView(activity);
		sectionList.setVisibility(GONE);
		addView(sectionList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		gridView = new GridView(activity);
		gridView.setNumColumns(3);
		imageSize = activity.screenWidth / 3;
		gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			/** The last row shown, no page loading and a page left: the next page loads. */
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (visibleItemCount < totalItemCount && firstVisibleItem + visibleItemCount == totalItemCount && !loading && pageData != null
						&& pageData.pageInfo != null && currentPage < pageData.pageInfo.totalPage) {
					currentPage++;
					loading = true;
					loadingDialog.show();
					new Thread(loadTask).start();
				}
			}
		});
		addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		activity.setHeaderTitle(item.title);
		loadingDialog = LoadingDialog.create(activity);
		reloadGrid(this);
	}

	/** A first page's (or a restarted list's) sections; the one the grid shows is marked. */
	public void showActionItems(ArrayList actions) {
		selectedIndex = -1;
		for (int i = 0; i < actions.size(); i++) {
			if (((ActionItem) actions.get(i)).sourceId.equals(pageRequest.sourceId)) {
				selectedIndex = i;
			}
		}
		sectionList.setAdapter(new ItemListAdapter(this, actions));
		sectionList.setVisibility(actions.isEmpty() ? GONE : VISIBLE);
	}

	/** A later page's sections, when it brings any. */
	public static void updateItems(CListGridView view, ArrayList actions) {
		if (!actions.isEmpty()) {
			view.showActionItems(actions);
		}
	}

	/** A failed page's status: its actions, Refresh (unless noRefresh) and Cancel. */
	public void showStatus(BaseActivity activity, ResponseStatus status) {
		loading = false;
		loadingDialog.dismiss();
		CharSequence[] items = AlertHelper.statusOptions(activity, status, R.string.cancel);
		new AlertDialog.Builder(activity).setTitle(status.message).setItems(items, new GridDialogClickListener(this, status, activity)).show();
	}

	/** The grid shows the section item from now on. */
	public static void openItem(CListGridView view, ActionItem item) {
		view.pageRequest = item;
	}

	/** Loads the grid's list from its first page. */
	public static void reloadGrid(CListGridView view) {
		setPage(view, 1);
		setLoading(view, true);
		view.loadingDialog.show();
		new Thread(view.loadTask).start();
	}

	/** The page has arrived: shown on the UI thread. */
	public static void finishLoad(CListGridView view) {
		view.handler.post(new GridRefreshTask(view));
	}

	public static BaseActivity activity(CListGridView view) {
		return view.activity;
	}

	public static ArrayList categoryItems(CListGridView view) {
		return view.categoryItems;
	}

	public static ArrayList gridItems(CListGridView view) {
		return view.gridItems;
	}

	public static int currentPage(CListGridView view) {
		return view.currentPage;
	}

	public static void setPage(CListGridView view, int page) {
		view.currentPage = page;
	}

	/** A first page replaces what the grid shows. */
	public static boolean isReset(CListGridView view) {
		return view.currentPage == 1;
	}

	public static GridView gridView(CListGridView view) {
		return view.gridView;
	}

	public static Handler handler(CListGridView view) {
		return view.handler;
	}

	public static int imageSize(CListGridView view) {
		return view.imageSize;
	}

	public static Runnable loadTask(CListGridView view) {
		return view.loadTask;
	}

	public static LoadingDialog loadingDialog(CListGridView view) {
		return view.loadingDialog;
	}

	public static ListPage pageData(CListGridView view) {
		return view.pageData;
	}

	public static void setPageData(CListGridView view, ListPage page) {
		view.pageData = page;
	}

	public static ActionItem pageRequest(CListGridView view) {
		return view.pageRequest;
	}

	public static FeedItem innerItem(CListGridView view) {
		return view.innerItem;
	}

	public static int selectedIndex(CListGridView view) {
		return view.selectedIndex;
	}

	public static void setLoading(CListGridView view, boolean loading) {
		view.loading = loading;
	}

	public static void setPending(CListGridView view, boolean pending) {
		view.pending = pending;
	}
}
