package cn.ralrotra.client3235644.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;

import java.util.Stack;

import unnamed.ContentShowActionDialogListener;
import unnamed.ActionItem;
import unnamed.AlertHelper;
import unnamed.ContentBackClickListener;
import unnamed.CloseMenuListener;
import unnamed.ContentInfo;
import unnamed.ContentLoadDataTask;
import unnamed.ContentLoadTask;
import unnamed.ContentMenuController;
import unnamed.ContentStartCallback;
import unnamed.ContentWebViewClient;
import unnamed.DownloadStartListener;
import unnamed.ForwardClickListener;
import unnamed.HistoryItem;
import unnamed.LoadCallback;
import unnamed.LoadingDialog;
import unnamed.NavigationHandler;
import unnamed.OpenInBrowserMenuListener;
import unnamed.OpenMenuClickListener;
import unnamed.PageSwipeTouchListener;
import unnamed.RefreshClickListener;
import unnamed.ResponseStatus;
import unnamed.ShowDialogTask;
import unnamed.TextSizeMenuListener;
import unnamed.ToggleImageMenuListener;
import unnamed.ToggleNightModeMenuListener;
import unnamed.ToggleOptimizeMenuListener;
import unnamed.ToolbarTouchListener;

/**
 * A content screen: the content's HTML from the backend in a web view, with its links (actions,
 * other tabs, the original site's pages and their history), a toolbar (back, forward, refresh,
 * share) that gives way to a floating back and menu button once the page is touched, and an options
 * menu for text size, night mode, pictures, the full text and the original page.
 */
public final class ContentShowView extends FrameLayout {
	public BaseActivity context;
	public ActionItem ai;
	/** The content's address and tab, as its reload links change them. */
	public String url;
	public String NavID;
	/** "1": the next load asks the backend for a fresh content. */
	public String Refresh = "0";
	public int CurrentPage = 1;
	public boolean NightMode;
	/** Whether the web view shows a page of the original site. */
	public boolean IsOrgURL;
	/** The content's original web page; empty when it has none. */
	public String OrgURL = "";
	/** The content screen's settings ("htmlshow"): txtSize, NightMode, ShowImg, NoOptimize. */
	public SharedPreferences prefs;
	public int screenwidth;
	public int screenHeight;
	public StringBuilder webcontent = new StringBuilder();
	public ContentInfo contentshowInfo;
	public boolean loading;
	public LoadingDialog progressDialog;
	public Handler mHandler = new Handler();
	public Runnable loadContent = new ContentLoadTask(this);
	public WebView webView;
	public Stack historyback = new Stack();
	public Stack historyforward = new Stack();
	public View toolbar;
	public ImageView forward;
	public View share;
	/** The floating back button (dragged up and down; a tap goes back) and menu button. */
	public View goback;
	public View menu;
	public Menu mMenu;
	public AlertDialog dialog;
	public NavigationHandler navigation = new NavigationHandler();
	public LoadCallback loadCallback = new ContentStartCallback(this);
	/** The touch positions of the page and of the floating back button, and whether it moved. */
	public float x1;
	public float x2;
	public int lastTouchY;
	public boolean canscroll;
	public boolean change;

	public ContentShowView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.context = activity;
		this.ai = item;
		this.url = item.url;
		this.NavID = item.navId;
		this.prefs = activity.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		this.screenwidth = getResources().getDisplayMetrics().widthPixels;
		this.screenHeight = getResources().getDisplayMetrics().heightPixels;
		LayoutInflater.from(activity).inflate(R.layout.content_show, this);
		webView = (WebView) findViewById(R.id.content_web);
		toolbar = findViewById(R.id.content_toolbar);
		forward = (ImageView) findViewById(R.id.content_forward);
		share = findViewById(R.id.content_share);
		goback = findViewById(R.id.content_goback);
		menu = findViewById(R.id.content_menu);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new ContentWebViewClient(this, navigation));
		webView.setDownloadListener(new DownloadStartListener(this));
		webView.setOnTouchListener(new PageSwipeTouchListener(this, item));
		findViewById(R.id.content_back).setOnClickListener(new ContentBackClickListener(this));
		forward.setOnClickListener(new ForwardClickListener(this));
		findViewById(R.id.content_refresh).setOnClickListener(new RefreshClickListener(this));
		goback.setOnTouchListener(new ToolbarTouchListener(this));
		menu.setOnClickListener(new OpenMenuClickListener(activity));
		activity.menuController = new ContentMenuController(this);
		activity.setHeaderTitle(item.title);
		progressDialog = LoadingDialog.create(activity);
		progressDialog.show();
		new Thread(loadContent).start();
	}

	/** The page shown as HTML: the content so far, in the text size, mode and pictures chosen. */
	public String getHtml() {
		int size = prefs.getInt("txtSize", android.R.style.TextAppearance_Small);
		String css = "body{font-size:" + (size == android.R.style.TextAppearance_Small ? 14 : size == android.R.style.TextAppearance_Medium ? 18 : 22)
				+ "px;" + (NightMode ? "background:#000000;color:#9E9E9E;" : "") + "}" + (prefs.getInt("ShowImg", 1) == 0 ? "img{display:none}" : "");
		return "<html><head><meta charset=\"utf-8\"/><style>" + css + "</style></head><body>" + webcontent + "</body></html>";
	}

	/** Loads the content afresh. */
	public void refresh() {
		Refresh = "1";
		CurrentPage = 1;
		progressDialog.show();
		new Thread(loadContent).start();
	}

	/** Goes back to the entry before the one shown; it moves to the forward history. */
	public void back() {
		historyforward.push(historyback.pop());
		open((HistoryItem) historyback.pop());
	}

	public void forward() {
		if (!historyforward.isEmpty()) {
			open((HistoryItem) historyforward.pop());
		}
	}

	/** Shows a history entry again: a web page in the web view, the content from what was loaded. */
	private void open(HistoryItem item) {
		IsOrgURL = item.web;
		if (item.web) {
			webView.loadUrl(item.url);
		} else if (item.url.equals(url)) {
			historyback.push(item);
			new ContentLoadDataTask(this).run();
		} else {
			url = item.url;
			CurrentPage = 1;
			new Thread(loadContent).start();
		}
	}

	/** Fills the options menu; the original page's entry only when there is one (web). */
	public void reloadMenu(boolean web) {
		if (mMenu == null) {
			return;
		}
		mMenu.clear();
		mMenu.add(R.string.menu_textsize).setOnMenuItemClickListener(new TextSizeMenuListener(this));
		mMenu.add(prefs.getBoolean("NightMode", false) ? R.string.app_daymodel : R.string.app_nightmodel).setOnMenuItemClickListener(
				new ToggleNightModeMenuListener(this));
		mMenu.add(prefs.getInt("ShowImg", 1) == 0 ? R.string.app_txtandimg : R.string.app_txtonly).setOnMenuItemClickListener(new ToggleImageMenuListener(this));
		mMenu.add(prefs.getInt("NoOptimize", 0) == 0 ? R.string.app_fulltext : R.string.app_optimizetext).setOnMenuItemClickListener(
				new ToggleOptimizeMenuListener(this));
		if (web) {
			mMenu.add(R.string.content_open_browser).setOnMenuItemClickListener(new OpenInBrowserMenuListener(this));
		}
		mMenu.add(R.string.content_close_menu).setOnMenuItemClickListener(new CloseMenuListener(this));
	}

	/**
	 * A failed load (on the loading thread): the load is over, and its status's dialog (actions,
	 * Refresh unless noRefresh, Cancel) shows on the UI thread.
	 */
	public void showActionDialog(Activity context, ResponseStatus status) {
		loading = false;
		CharSequence[] items = AlertHelper.statusOptions(context, status, R.string.cancel);
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(status.message).setItems(items,
				new ContentShowActionDialogListener(this, status, context));
		mHandler.post(new ShowDialogTask(this, builder));
	}
}
