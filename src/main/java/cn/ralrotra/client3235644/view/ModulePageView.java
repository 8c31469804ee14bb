/*
 * A module page is shown in one of two layers that both fill this frame: a WebView for HTML, or a
 * scrolling column of entries for the page's actions. load binds the activity, the action item and
 * the page, sets up the web view's handlers and the title bar button, then posts
 * ModulePageContentRunnable. Renderer fills the column, and reload shows the loading dialog while
 * loadRunnable runs on a new thread. showResult closes the dialog and offers the options for a
 * failed status. Call load first, because reload, refresh and showResult use the dialog, activity
 * and page that it sets.
 */
package cn.ralrotra.client3235644.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;

import unnamed.ActionItem;
import unnamed.AlertHelper;
import unnamed.DownloadConfirmListener;
import unnamed.LoadingDialog;
import unnamed.ModulePage;
import unnamed.ModulePageContentRunnable;
import unnamed.ModulePageItemClickListener;
import unnamed.ModulePageLoadRunnable;
import unnamed.ModulePageRefreshCallback;
import unnamed.ModulePageReloadCallback;
import unnamed.ModulePageRetryCallback;
import unnamed.ModulePageWebViewClient;
import unnamed.PageEntryClickListener;
import unnamed.ReloadClickListener;
import unnamed.ResponseStatus;

/**
 * A module's page (ModulePageLoadTask's): its HTML in a web view, or its actions as entries on its
 * background; the title bar's Refresh loads it again.
 */
public final class ModulePageView extends FrameLayout {
	/** Lays a native page's actions out as entries; a page without any offers a reload. */
	public static final class Renderer {
		private ModulePageView view;

		Renderer(ModulePageView view) {
			this.view = view;
		}

		public void render(ModulePage page, BaseActivity activity) {
			// Cleared first, so that a second render replaces the entries instead of adding to
			// them.
			view.column.removeAllViews();
			for (Object action : page.actions) {
				// Inflated without attaching, so the entry takes the column's layout params but is
				// added only after its text and listener are set.
				TextView entry = (TextView) LayoutInflater.from(activity).inflate(R.layout.page_entry, view.column, false);
				entry.setText(((ActionItem) action).title);
				entry.setOnClickListener(new PageEntryClickListener(activity, (ActionItem) action));
				view.column.addView(entry);
			}
			// A page with no actions gets one entry with the empty text, and tapping it retries
			// through ModulePageRetryCallback.
			if (page.actions.isEmpty()) {
				TextView empty = (TextView) LayoutInflater.from(activity).inflate(R.layout.page_entry, view.column, false);
				empty.setText(R.string.module_page_empty);
				empty.setOnClickListener(new ReloadClickListener(new ModulePageRetryCallback(view)));
				view.column.addView(empty);
			}
		}
	}

	private BaseActivity activity;
	private ActionItem actionItem;
	private ModulePage pageData;
	private WebView webView;
	private ScrollView container;
	private LinearLayout column;
	private Renderer renderer = new Renderer(this);
	private Handler handler = new Handler();
	private LoadingDialog progressDialog;
	private ModulePageLoadRunnable loadRunnable = new ModulePageLoadRunnable(this);
	/**
	 * Cleared by showResult; the load classes change it through setLoading.
	 */
	private boolean loading;

	public ModulePageView(Context context) {
		super(context);
		webView = new WebView(context);
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		container = new ScrollView(context);
		column = new LinearLayout(context);
		column.setOrientation(LinearLayout.VERTICAL);
		container.addView(column);
		// Added after the web view, so the scrolling column is drawn above it in the frame.
		addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Shows page, which item opened, in activity. */
	public void load(BaseActivity activity, ActionItem item, ModulePage page) {
		this.activity = activity;
		this.actionItem = item;
		this.pageData = page;
		// The dialog is created here and nowhere else, so reload and showResult need load to have
		// run.
		progressDialog = LoadingDialog.create(activity);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new ModulePageWebViewClient(this));
		webView.setDownloadListener(new DownloadConfirmListener(this));
		// The title bar shows the page's title, and its button reloads through
		// ModulePageReloadCallback.
		ReloadClickListener.addTitleButton(activity, page.title, new ReloadClickListener(new ModulePageReloadCallback(this)));
		// The page is there: the view runs its load callback.
		new ModulePageRefreshCallback(this).onLoad();
		showContent(this);
	}

	/** A failed load's status: its actions, Refresh (unless noRefresh) and Cancel. */
	public void showResult(BaseActivity activity, ResponseStatus status) {
		loading = false;
		// The dialog is closed before the options dialog opens, so both are never shown together.
		progressDialog.dismiss();
		// The options come from the status plus a Cancel label; a tap is handled by
		// ModulePageItemClickListener, which also gets the status.
		CharSequence[] items = AlertHelper.statusOptions(activity, status, R.string.cancel);
		new AlertDialog.Builder(activity).setTitle(status.message).setItems(items, new ModulePageItemClickListener(this, status, activity)).show();
	}

	/** The page's title to the title bar. */
	public static void refresh(ModulePageView view) {
		// This reads pageData, which setPageData may have replaced after a reload.
		view.activity.setHeaderTitle(view.pageData.title);
	}

	/** Loads the page again from the backend. */
	public static void reload(ModulePageView view) {
		view.progressDialog.show();
		// Each reload runs the same loadRunnable instance on a new thread.
		new Thread(view.loadRunnable).start();
	}

	/** Shows the page data on the UI thread. */
	public static void showContent(ModulePageView view) {
		// Posted so that the content is built on the handler's thread, even when this is called
		// from a load thread.
		view.handler.post(new ModulePageContentRunnable(view));
	}

	public static BaseActivity getActivity(ModulePageView view) {
		return view.activity;
	}

	public static View getContainer(ModulePageView view) {
		return view.container;
	}

	public static Handler getHandler(ModulePageView view) {
		return view.handler;
	}

	public static Runnable getLoadRunnable(ModulePageView view) {
		return view.loadRunnable;
	}

	public static ModulePage getPageData(ModulePageView view) {
		return view.pageData;
	}

	public static void setPageData(ModulePageView view, ModulePage page) {
		view.pageData = page;
	}

	public static LoadingDialog getProgressDialog(ModulePageView view) {
		return view.progressDialog;
	}

	public static Renderer getRenderer(ModulePageView view) {
		return view.renderer;
	}

	public static int getModuleId(ModulePageView view) {
		// The module id and the action's parameters both come from the item that opened the page.
		return view.actionItem.moduleId;
	}

	public static String getRequestParams(ModulePageView view) {
		return view.actionItem.actionParam;
	}

	public static WebView getWebView(ModulePageView view) {
		return view.webView;
	}

	public static boolean isLoading(ModulePageView view) {
		return view.loading;
	}

	public static void setLoading(ModulePageView view, boolean loading) {
		view.loading = loading;
	}
}
