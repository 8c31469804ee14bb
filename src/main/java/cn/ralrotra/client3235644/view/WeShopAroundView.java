/*
 * Shops around are listed one page at a time, with a district picker and a name search. The
 * constructor does nothing else, so setup must run first: it inflates the layout, wires the search
 * box, list and label to their listener classes and shows the first result.
 * AroundShopFetchRunnable fetches more pages, and onShopsLoaded posts AroundShopResultUpdater to
 * show them. Those classes share the keyword, page counters, last load position and loading flags
 * with this view through the static accessors.
 */
package cn.ralrotra.client3235644.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.AroundAreaAdapter;
import unnamed.AroundAreaItemClickListener;
import unnamed.AroundShopAdapter;
import unnamed.AroundShopFetchRunnable;
import unnamed.AroundShopItemClickListener;
import unnamed.AroundShopResultUpdater;
import unnamed.AroundShopScrollListener;
import unnamed.DialogDismissListener;
import unnamed.DistrictInfo;
import unnamed.ScrollStateProvider;
import unnamed.SearchBoxClickListener;
import unnamed.SearchEditorActionListener;
import unnamed.SearchTextWatcher;
import unnamed.ShopListResponse;

/**
 * The shops around, by district, page by page: the district label picks the district, the search
 * box filters by name, reaching the list's end loads the next page, a row opens the shop.
 */
public final class WeShopAroundView extends LinearLayout implements View.OnClickListener {
	/**
	 * Static, so it holds the dialog opened last by any instance, and getDistrictDialog needs no
	 * view.
	 */
	private static AlertDialog districtDialog;
	public InputMethodManager inputManager;
	private BaseActivity activity;
	private Handler handler = new Handler();
	private ArrayList districtList;
	private DistrictInfo selectedDistrict;
	private ArrayList shops = new ArrayList();
	private ShopListResponse searchResult;
	private AroundShopAdapter shopAdapter;
	private ScrollStateProvider scrollStateProvider;
	private Runnable fetchTask;
	private ListView shopListView;
	private EditText searchInput;
	private View searchHintView;
	private TextView districtLabel;
	private String keyword = "";
	/**
	 * Pages count from 1; lastLoadPosition of -1 means no load has been started from scrolling
	 * yet.
	 */
	private int currentPage = 1;
	private int totalPages = 1;
	private int lastLoadPosition = -1;
	private boolean loading;
	private boolean pendingLoad;

	public WeShopAroundView(Context context) {
		super(context);
	}

	/**
	 * Shows result, the first page. The districts to pick from are the caller's, else the answer's;
	 * the first of them is the one the page is of.
	 */
	public void setup(BaseActivity activity, ArrayList districts, ActionItem actionItem, ShopListResponse result) {
		this.activity = activity;
		// A null or empty list from the caller falls back to the districts in the answer.
		this.districtList = districts != null && districts.size() > 0 ? districts : result.districts;
		setOrientation(VERTICAL);
		inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		LayoutInflater.from(activity).inflate(R.layout.view_around, this);
		districtLabel = (TextView) findViewById(R.id.around_district_label);
		districtLabel.setOnClickListener(this);
		searchHintView = findViewById(R.id.around_search_icon);
		searchInput = (EditText) findViewById(R.id.around_search_input);
		// The cursor starts hidden.
		searchInput.setCursorVisible(false);
		searchInput.setOnClickListener(new SearchBoxClickListener(this));
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		shopListView = (ListView) findViewById(R.id.around_shop_list);
		// The list's scroll events go to ScrollStateProvider, which wraps
		// AroundShopScrollListener.
		scrollStateProvider = new ScrollStateProvider(new AroundShopScrollListener(this));
		shopListView.setOnScrollListener(scrollStateProvider);
		shopListView.setOnItemClickListener(new AroundShopItemClickListener(this));
		fetchTask = new AroundShopFetchRunnable(this);
		// With no districts, selectedDistrict stays null and the label keeps its layout text.
		if (districtList.size() > 0) {
			selectedDistrict = (DistrictInfo) districtList.get(0);
			districtLabel.setText(selectedDistrict.name);
		}
		searchResult = result;
		// shops starts empty, so after this it holds only the first page.
		shops.addAll(result.shops);
		handler.post(new AroundShopResultUpdater(this));
	}

	/** The district label: a dialog to pick another district. */
	@Override
	public void onClick(View v) {
		// A new list and adapter are built on each tap, always showing the full district list.
		ListView list = new ListView(activity);
		list.setAdapter(new AroundAreaAdapter(this, activity, districtList));
		list.setOnItemClickListener(new AroundAreaItemClickListener(this));
		// Kept in the static field, so a district tap or Cancel can reach the dialog through
		// getDistrictDialog.
		districtDialog = new AlertDialog.Builder(activity).setTitle(R.string.around_district_title).setView(list)
				.setNegativeButton(R.string.cancel, new DialogDismissListener(this)).show();
	}

	/** A fetch is done: its result shows on the UI thread. */
	public static void onShopsLoaded(WeShopAroundView view) {
		// Fetch threads call this, and the list may only be changed on the handler's thread.
		view.handler.post(new AroundShopResultUpdater(view));
	}

	public static void showSearchError(WeShopAroundView view, BaseActivity activity, String message) {
		// The alert carries the status of the last search result, so setup or setSearchResult must
		// have set it.
		ActionLauncher.showAlert(activity, message, view.searchResult.status);
	}

	public static BaseActivity getActivity(WeShopAroundView view) {
		return view.activity;
	}

	public static AlertDialog getDistrictDialog() {
		return districtDialog;
	}

	public static ArrayList getDistrictList(WeShopAroundView view) {
		return view.districtList;
	}

	public static TextView getDistrictLabel(WeShopAroundView view) {
		return view.districtLabel;
	}

	public static DistrictInfo getSelectedDistrict(WeShopAroundView view) {
		return view.selectedDistrict;
	}

	public static void setSelectedDistrict(WeShopAroundView view, DistrictInfo district) {
		view.selectedDistrict = district;
	}

	public static ArrayList getShops(WeShopAroundView view) {
		return view.shops;
	}

	public static ShopListResponse getSearchResult(WeShopAroundView view) {
		return view.searchResult;
	}

	public static void setSearchResult(WeShopAroundView view, ShopListResponse result) {
		view.searchResult = result;
	}

	/** The last page asked for, whose address its url holds. */
	public static ShopListResponse getRequestParams(WeShopAroundView view) {
		// The same object that getSearchResult returns.
		return view.searchResult;
	}

	public static AroundShopAdapter getShopAdapter(WeShopAroundView view) {
		return view.shopAdapter;
	}

	public static void setShopAdapter(WeShopAroundView view, AroundShopAdapter adapter) {
		view.shopAdapter = adapter;
	}

	public static ListView getShopListView(WeShopAroundView view) {
		return view.shopListView;
	}

	public static ScrollStateProvider getScrollStateProvider(WeShopAroundView view) {
		return view.scrollStateProvider;
	}

	public static Runnable getFetchTask(WeShopAroundView view) {
		return view.fetchTask;
	}

	public static EditText getSearchInput(WeShopAroundView view) {
		return view.searchInput;
	}

	public static View getSearchHintView(WeShopAroundView view) {
		return view.searchHintView;
	}

	public static String getKeyword(WeShopAroundView view) {
		return view.keyword;
	}

	public static void setKeyword(WeShopAroundView view, String keyword) {
		view.keyword = keyword;
	}

	public static int getCurrentPage(WeShopAroundView view) {
		return view.currentPage;
	}

	public static void setCurrentPage(WeShopAroundView view, int page) {
		view.currentPage = page;
		// a list that starts again loads its next page from any position
		if (page == 1) {
			view.lastLoadPosition = -1;
		}
	}

	public static void incrementPage(WeShopAroundView view) {
		// One step forward; unlike setCurrentPage(1), it leaves lastLoadPosition as it is.
		view.currentPage++;
	}

	public static int getTotalPages(WeShopAroundView view) {
		return view.totalPages;
	}

	public static void setTotalPages(WeShopAroundView view, int pages) {
		view.totalPages = pages;
	}

	public static int getLastLoadPosition(WeShopAroundView view) {
		return view.lastLoadPosition;
	}

	public static void setLastLoadPosition(WeShopAroundView view, int position) {
		// Recording the position that started a load keeps the same scroll position from asking
		// for that page twice.
		view.lastLoadPosition = position;
	}

	public static boolean isLoading(WeShopAroundView view) {
		return view.loading;
	}

	public static void setLoading(WeShopAroundView view, boolean loading) {
		view.loading = loading;
	}

	/** Whether a next page waits to be asked for; a scroll that asks clears it. */
	public static void setPendingLoad(WeShopAroundView view, boolean pending) {
		// Set by the fetch classes; only they read the flag, through the scroll handling.
		view.pendingLoad = pending;
	}
}
