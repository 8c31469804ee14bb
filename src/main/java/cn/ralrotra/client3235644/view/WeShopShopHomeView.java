/*
 * Shows a shop's items from one search at a time, held in categoryId, searchTag and
 * searchKeywords. search starts a new search at page 1, and loadMore asks for the next page with
 * the same three values. Each load runs a ShopSearchLoader on a new thread while the loading
 * dialog shows, and that showing dialog doubles as the busy flag loadMore checks. The constructor
 * wires the search box, list, header and category chooser, then posts ShopHomeUpdater. Static
 * getters and setters expose this view's private state to the listener and loader classes it hands
 * itself to.
 */
package cn.ralrotra.client3235644.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;

import java.util.ArrayList;
import java.util.Timer;

import unnamed.ActionItem;
import unnamed.ShopHomeDialogDismissListener;
import unnamed.JsonNode;
import unnamed.LayoutParamsApplier;
import unnamed.LoadingDialog;
import unnamed.PagedListView;
import unnamed.SearchBoxCollapseTouchListener;
import unnamed.SearchBoxTouchHandler;
import unnamed.SearchBoxTouchListener;
import unnamed.ShopHomeSearchActionListener;
import unnamed.SearchLayoutUpdater;
import unnamed.ShopHomeUpdater;
import unnamed.ShopResultAdapter;
import unnamed.ShopSearchLoader;
import unnamed.SoftInputToggleTask;

/**
 * A shop's home (action type 200010, its parameters "&shopId=..."): the shop's items, two to a
 * row and a page at a time, searched by keywords or chosen by category.
 */
public final class WeShopShopHomeView extends FrameLayout implements View.OnClickListener, DialogInterface.OnClickListener {
	private BaseActivity activity;
	private ActionItem actionItem;
	private Handler handler = new Handler();
	private LoadingDialog progressDialog;
	private EditText searchBox;
	/**
	 * True once the box has been unfolded for typing; onClick then ignores further taps on it
	 * until setSearchBoxActive clears it.
	 */
	private boolean searchBoxActive;
	private boolean searchSubmitted;
	private PagedListView listView;
	private ShopResultAdapter adapter;
	/**
	 * The loaded items grouped in pairs, as buildRows makes them.
	 */
	private ArrayList rows = new ArrayList();
	/**
	 * Every item loaded for the current search, across its pages; search empties it and the
	 * category chooser reads it.
	 */
	private ArrayList loadedItems = new ArrayList();
	/**
	 * The page the next ShopSearchLoader asks for: search resets it to 1 and loadMore raises it.
	 */
	private int currentPage = 1;
	private int pageCount = 1;
	/**
	 * False for a new search's first page, true once loadMore has asked for a later page.
	 */
	private boolean refreshing;
	/** The keywords the box hands to a search. */
	private String keywords = "";
	/** The search shown, for its next pages. */
	private long categoryId;
	private String searchTag = "";
	private String searchKeywords = "";
	/** The categories' chooser, and its categories' ids. */
	private Dialog popupView;
	private ArrayAdapter categoryNames;
	/**
	 * Runs in step with categoryNames: the chooser's position n stands for categoryIds.get(n), and
	 * id 0 means every category.
	 */
	private ArrayList categoryIds = new ArrayList();

	public WeShopShopHomeView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		this.actionItem = item;
		LayoutInflater.from(activity).inflate(R.layout.weshop_shophome, this);
		// The page keeps the focus the collapsed search box lets go.
		setFocusableInTouchMode(true);
		requestFocus();
		progressDialog = LoadingDialog.create(activity);
		searchBox = (EditText) findViewById(R.id.shophome_search);
		searchBox.setOnClickListener(this);
		searchBox.setOnEditorActionListener(new ShopHomeSearchActionListener(this));
		listView = (PagedListView) findViewById(R.id.shophome_list);
		listView.setOnTouchListener(new SearchBoxTouchListener(this));
		listView.setEmptyView(findViewById(R.id.shophome_empty));
		findViewById(R.id.shophome_header).setOnTouchListener(new SearchBoxCollapseTouchListener(this));
		findViewById(R.id.shophome_categories).setOnClickListener(this);
		activity.contentLayout.setOndispatchTouchEvent(new SearchBoxTouchHandler(this));
		categoryNames = new ArrayAdapter(activity, android.R.layout.simple_list_item_1);
		// The chooser's rows are the categoryNames adapter, so filling that adapter before show
		// changes them, and a pick comes back to onClick(DialogInterface, int) with its position.
		popupView = new AlertDialog.Builder(activity).setTitle(R.string.shophome_categories).setAdapter(categoryNames, this)
				.setNegativeButton(R.string.cancel, new ShopHomeDialogDismissListener(this)).create();
		activity.setHeaderTitle(item.title);
		// Posted rather than run, so it runs after the constructor has returned, on the thread
		// that created the handler.
		handler.post(new ShopHomeUpdater(this));
	}

	/** Shows the shop's first page of items, in the collapsed search box's layout. */
	public static void updateShopHome(WeShopShopHomeView view) {
		// The box is narrowed to its content's width; the change is applied later through
		// SearchLayoutUpdater on the handler.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.searchBox.getLayoutParams();
		params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
		view.handler.post(new SearchLayoutUpdater(view, params));
		// The first page of all the shop's items: category 0, no tag and no keywords.
		view.search(0, "", "");
	}

	/** A new search: its first page, shown in place of the items shown. */
	public void search(long categoryId, String tag, String keywords) {
		// Kept so loadMore repeats the same search for later pages.
		this.categoryId = categoryId;
		this.searchTag = tag;
		this.searchKeywords = keywords;
		currentPage = 1;
		// Emptied so the new search's items replace the old ones instead of joining them.
		loadedItems.clear();
		refreshing = false;
		// While this shows, loadMore returns at once, so a second load cannot start during this
		// one.
		progressDialog.show();
		new Thread(new ShopSearchLoader(this, categoryId, tag, keywords)).start();
	}

	/** The next page of the search shown, added to its items; none while one loads or after the last. */
	public static void loadMore(WeShopShopHomeView view) {
		// reachedEnd is the list's own flag that the last page is in; a showing dialog means a
		// load is still running.
		if (view.listView.reachedEnd || view.progressDialog.isShowing()) {
			return;
		}
		// Still refreshing: the last page asked for failed, and is asked for again.
		if (!view.refreshing) {
			view.currentPage++;
		}
		// The rows are built again from every item loaded.
		view.refreshing = true;
		view.progressDialog.show();
		new Thread(new ShopSearchLoader(view, view.categoryId, view.searchTag, view.searchKeywords)).start();
	}

	/** The items two to a row. */
	public static ArrayList buildRows(WeShopShopHomeView view, ArrayList items) {
		ArrayList rows = new ArrayList();
		for (int i = 0; i < items.size(); i += 2) {
			rows.add(new ArrayList(items.subList(i, Math.min(i + 2, items.size()))));
		}
		return rows;
	}

	/** The search box unfolds for typing; the categories' button offers the categories of the items loaded. */
	public void onClick(View v) {
		if (v == searchBox) {
			if (searchBoxActive) {
				return;
			}
			searchBoxActive = true;
			// The box only becomes focusable in touch mode here, so the page kept the focus until
			// the first tap.
			searchBox.setFocusableInTouchMode(true);
			searchBox.requestFocus();
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchBox.getLayoutParams();
			// Widened to the parent's width; the change is applied through LayoutParamsApplier on
			// the handler.
			params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
			handler.post(new LayoutParamsApplier(this, params));
			// SoftInputToggleTask runs 200 ms later on the Timer's own thread, after the widened
			// box has been posted.
			new Timer().schedule(new SoftInputToggleTask(this), 200);
			return;
		}
		// The chooser is rebuilt on each opening from what is loaded now. Position 0 is "all" with
		// id 0, then each nonzero CategoryID in first-seen order, each once. For items with
		// categories 3, 0, 3 and 5 the ids are [0, 3, 5].
		categoryNames.clear();
		categoryIds.clear();
		categoryNames.add(activity.getString(R.string.shophome_all));
		categoryIds.add(Long.valueOf(0));
		for (Object item : loadedItems) {
			// The category is read as an int and widened to a Long, so contains compares it by
			// value against the Longs already stored.
			Long id = Long.valueOf(((JsonNode) item).getInt("CategoryID"));
			if (id.longValue() != 0 && !categoryIds.contains(id)) {
				categoryIds.add(id);
				categoryNames.add(((JsonNode) item).getString("CategoryName"));
			}
		}
		popupView.show();
	}

	/** A category chosen: its items. */
	public void onClick(DialogInterface dialog, int which) {
		// which indexes categoryIds; choosing position 0 searches with id 0, that is, all the
		// shop's items.
		search(((Long) categoryIds.get(which)).longValue(), "", "");
	}

	/**
	 * An alert with the message and one OK button, which ShopHomeDialogDismissListener handles.
	 */
	public static void showError(WeShopShopHomeView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.alert).setMessage(message)
				.setPositiveButton(R.string.app_ok, new ShopHomeDialogDismissListener(view)).show();
	}

	/**
	 * These static accessors let the helper classes in the unnamed package read and change this
	 * view's private state.
	 */
	public static BaseActivity getActivity(WeShopShopHomeView view) {
		return view.activity;
	}

	public static ActionItem getActionItem(WeShopShopHomeView view) {
		return view.actionItem;
	}

	public static Handler getHandler(WeShopShopHomeView view) {
		return view.handler;
	}

	public static LoadingDialog getProgressDialog(WeShopShopHomeView view) {
		return view.progressDialog;
	}

	public static Dialog getPopupView(WeShopShopHomeView view) {
		return view.popupView;
	}

	public static EditText getSearchBox(WeShopShopHomeView view) {
		return view.searchBox;
	}

	public static void setSearchBoxActive(WeShopShopHomeView view, boolean active) {
		view.searchBoxActive = active;
	}

	public static boolean isSearchSubmitted(WeShopShopHomeView view) {
		return view.searchSubmitted;
	}

	public static void setSearchSubmitted(WeShopShopHomeView view, boolean submitted) {
		view.searchSubmitted = submitted;
	}

	public static long getCategoryId(WeShopShopHomeView view) {
		return view.categoryId;
	}

	/**
	 * Takes an int, which is widened into the long field.
	 */
	public static void setCategoryId(WeShopShopHomeView view, int categoryId) {
		view.categoryId = categoryId;
	}

	public static String getKeywords(WeShopShopHomeView view) {
		return view.keywords;
	}

	public static void setKeywords(WeShopShopHomeView view, String keywords) {
		view.keywords = keywords;
	}

	public static PagedListView getListView(WeShopShopHomeView view) {
		return view.listView;
	}

	public static ShopResultAdapter getAdapter(WeShopShopHomeView view) {
		return view.adapter;
	}

	public static void setAdapter(WeShopShopHomeView view, ShopResultAdapter adapter) {
		view.adapter = adapter;
	}

	public static ArrayList getRows(WeShopShopHomeView view) {
		return view.rows;
	}

	public static void setRows(WeShopShopHomeView view, ArrayList rows) {
		view.rows = rows;
	}

	public static ArrayList getLoadedItems(WeShopShopHomeView view) {
		return view.loadedItems;
	}

	public static int getCurrentPage(WeShopShopHomeView view) {
		return view.currentPage;
	}

	public static void setCurrentPage(WeShopShopHomeView view, int page) {
		view.currentPage = page;
	}

	public static int getPageCount(WeShopShopHomeView view) {
		return view.pageCount;
	}

	public static void setPageCount(WeShopShopHomeView view, int count) {
		view.pageCount = count;
	}

	public static boolean isRefreshing(WeShopShopHomeView view) {
		return view.refreshing;
	}

	public static void setRefreshing(WeShopShopHomeView view, boolean refreshing) {
		view.refreshing = refreshing;
	}
}
