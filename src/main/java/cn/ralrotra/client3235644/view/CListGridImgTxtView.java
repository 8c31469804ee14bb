/*
 * A frame holding a two-column grid that loads page by page. refresh resets paging and starts
 * LoadTask on a new thread; the task loads a page, then posts itself back so that show runs on the
 * thread that built the view. show merges or replaces the view's items, updates the page count and
 * calls loadCallback; it does not touch the adapter, whose list changes only through setItems.
 */
package cn.ralrotra.client3235644.view;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.AlertHelper;
import unnamed.GridItem;
import unnamed.GridLoadListener;
import unnamed.GridRefreshListener;
import unnamed.GridScrollListener;
import unnamed.ListPage;
import unnamed.LoadCallback;
import unnamed.LoadingDialog;
import unnamed.PageEntryClickListener;
import unnamed.ReloadClickListener;

/**
 * A grid of pictures with captions, loaded page by page as it is scrolled to its end; each opens
 * its action. The title bar's Refresh loads it from the start.
 */
public final class CListGridImgTxtView extends FrameLayout {
	/** The grid's cells: picture and caption. */
	public static final class Adapter extends BaseAdapter {
		private BaseActivity activity;
		/**
		 * Starts empty so the grid counts 0 cells before any load.
		 */
		private ArrayList items = new ArrayList();

		Adapter(BaseActivity activity) {
			this.activity = activity;
		}

		public void setItems(ArrayList items) {
			this.items = items;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			GridItem item = (GridItem) items.get(position);
			// Reuses a recycled cell when one is given; the listener below is set every time, so a
			// reused cell does not keep another item's action.
			View cell = convertView != null ? convertView : LayoutInflater.from(activity).inflate(R.layout.grid_cell, parent, false);
			// Each cell asks for a square image half the screen wide: 720 px gives 360×360.
			int size = activity.screenWidth / 2;
			activity.imageLoader.loadImage(activity, AlertHelper.getImageUrl(activity, item.imageUrl, size, size), (ImageView) cell.findViewById(R.id.grid_cell_image),
					activity.placeholder, size, size, null, 0);
			((TextView) cell.findViewById(R.id.grid_cell_title)).setText(item.title);
			// Only the first action is opened; an item without actions gets no click listener.
			cell.setOnClickListener(item.actions.isEmpty() ? null : new PageEntryClickListener(activity, (ActionItem) item.actions.get(0)));
			return cell;
		}
	}

	/** Loads a page on its own thread, then (posted back) shows it. */
	private static final class LoadTask implements Runnable {
		private CListGridImgTxtView view;
		private ListPage page;
		private String error;

		LoadTask(CListGridImgTxtView view) {
			this.view = view;
		}

		@Override
		public void run() {
			// Both null marks the worker pass; after it, page or error is set, so the posted run
			// takes the display branch.
			if (page == null && error == null) {
				view.loading = true;
				try {
					page = AlertHelper.loadList(view.activity, view.item, "", view.currentPage, 0, null);
				} catch (Exception e) {
					// Any exception becomes the fixed network message; the exception itself is
					// dropped.
					error = view.activity.getString(R.string.cAlertNetworkUnavailable);
				}
				view.handler.post(this);
				return;
			}
			view.show(page, error);
			// Cleared after showing so the task can be run again from the load branch.
			page = null;
			error = null;
		}
	}

	private BaseActivity activity;
	private ActionItem item;
	private Adapter adapter;
	private ArrayList items = new ArrayList();
	private LoadingDialog progressDialog;
	private Handler handler = new Handler();
	private LoadTask loadTask = new LoadTask(this);
	private LoadCallback loadCallback = new GridLoadListener(this);
	private boolean loading;
	private boolean refresh;
	private int currentPage;
	/**
	 * Counts as one page until a loaded page reports its total.
	 */
	private int pageCount = 1;
	private int lastVisibleIndex = -1;

	public CListGridImgTxtView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		this.item = item;
		GridView grid = new GridView(activity);
		grid.setNumColumns(2);
		adapter = new Adapter(activity);
		grid.setAdapter(adapter);
		grid.setOnScrollListener(new GridScrollListener(this));
		addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		progressDialog = LoadingDialog.create(activity);
		ReloadClickListener.addTitleButton(activity, item.title, new ReloadClickListener(new GridRefreshListener(this)));
		refresh(this);
	}

	/** A loaded page joins the grid (a refresh replaces it); a failure says why. */
	private void show(ListPage page, String error) {
		// Loading ends and the dialog goes before the failure check, so a failure ends them too.
		loading = false;
		progressDialog.dismiss();
		if (page == null || !page.status.success) {
			ActionLauncher.showAlert(activity, page == null ? error : page.status.message, page == null ? null : page.status);
			return;
		}
		// A refresh starts from an empty list, otherwise from a copy of the current items; each
		// show builds a new list. Ten items plus a page of ten give twenty.
		ArrayList shown = new ArrayList(refresh ? new ArrayList() : items);
		shown.addAll(page.gridItems);
		items = shown;
		// Missing page info counts as one page.
		pageCount = page.pageInfo == null ? 1 : page.pageInfo.totalPage;
		activity.onPageLoaded(page);
		// Called last, once items and pageCount are current.
		loadCallback.onLoad();
	}

	/** Loads the grid from its first page. */
	public static void refresh(CListGridImgTxtView view) {
		// refresh stays set until setRefresh clears it, so every page shown meanwhile replaces the
		// items.
		view.refresh = true;
		view.currentPage = 1;
		view.lastVisibleIndex = -1;
		view.progressDialog.show();
		new Thread(view.loadTask).start();
	}

	public static Adapter getAdapter(CListGridImgTxtView view) {
		return view.adapter;
	}

	public static ArrayList getItems(CListGridImgTxtView view) {
		return view.items;
	}

	public static int getCurrentPage(CListGridImgTxtView view) {
		return view.currentPage;
	}

	public static void nextPage(CListGridImgTxtView view) {
		view.currentPage++;
	}

	public static int getPageCount(CListGridImgTxtView view) {
		return view.pageCount;
	}

	public static int getLastVisibleIndex(CListGridImgTxtView view) {
		return view.lastVisibleIndex;
	}

	public static void setLastVisibleIndex(CListGridImgTxtView view, int index) {
		view.lastVisibleIndex = index;
	}

	public static Runnable getLoadTask(CListGridImgTxtView view) {
		return view.loadTask;
	}

	public static LoadingDialog getProgressDialog(CListGridImgTxtView view) {
		return view.progressDialog;
	}

	public static boolean isLoading(CListGridImgTxtView view) {
		return view.loading;
	}

	public static void setRefresh(CListGridImgTxtView view, boolean refresh) {
		view.refresh = refresh;
	}
}
