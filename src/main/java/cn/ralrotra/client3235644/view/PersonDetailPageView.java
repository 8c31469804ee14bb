/*
 * A person's profile appears as a refresh button above a WebView, stacked vertically. The
 * constructor keys the page on the item's sourceId and a fixed backend path, sets a fixed header
 * title and starts the first load. reload shows the loading dialog while loadRunnable runs on a
 * new thread. The HTML it brings comes in through showHtml, which posts HtmlShower to load it into
 * the web view and then call loadCallback; a refused load goes to showResult instead. Button taps
 * go to refreshCallback.
 */
package cn.ralrotra.client3235644.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.DetailPage;
import unnamed.DetailResponse;
import unnamed.LoadCallback;
import unnamed.LoadingDialog;
import unnamed.PersonDetailLoadRunnable;
import unnamed.PersonDetailRefreshCallback;
import unnamed.PersonDetailReloadCallback;
import unnamed.RefreshCallback;
import unnamed.ResponseStatus;

/**
 * A person's profile (the action's sourceId), as the backend writes it in HTML. Once shown, the
 * title bar takes its title; its refresh button loads it again.
 */
public final class PersonDetailPageView extends LinearLayout implements View.OnClickListener {
	private BaseActivity activity;
	private DetailPage pageData;
	private DetailResponse response;
	private boolean loading;
	private LoadingDialog progressDialog;
	private WebView webView;
	private PersonDetailLoadRunnable loadRunnable = new PersonDetailLoadRunnable(this);
	/**
	 * loadCallback runs once the HTML is in the web view; refreshCallback runs on the refresh
	 * button.
	 */
	private LoadCallback loadCallback = new PersonDetailRefreshCallback(this);
	private RefreshCallback refreshCallback = new PersonDetailReloadCallback(this);

	public PersonDetailPageView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		// The page is the pair of the person's source id and the backend path
		// "/weshop/user/WsPersonDetail".
		this.pageData = new DetailPage(item.sourceId, "/weshop/user/WsPersonDetail");
		setOrientation(VERTICAL);
		activity.setHeaderTitle(activity.getString(R.string.person_detail_title));
		Button refresh = new Button(activity);
		refresh.setText(R.string.menu_refresh);
		refresh.setOnClickListener(this);
		addView(refresh);
		webView = new WebView(activity);
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// The dialog must exist before the reload on the next line, which shows it.
		progressDialog = LoadingDialog.create(activity);
		reload(this, activity);
	}

	@Override
	public void onClick(View v) {
		// Every tap on the refresh button goes to PersonDetailReloadCallback.
		refreshCallback.onRefresh();
	}

	/** Loads the page off the UI thread while the loading dialog shows. */
	public static void reload(PersonDetailPageView view, BaseActivity activity) {
		view.progressDialog.show();
		// Each call starts a new thread running the same loadRunnable.
		new Thread(view.loadRunnable).start();
	}

	/** Shows the loaded HTML (from the loading thread), then the title it brought. */
	public static void showHtml(PersonDetailPageView view, BaseActivity activity, String html) {
		// Posted to the view, so the web view is only touched on the UI thread while the load
		// thread returns at once.
		view.post(new HtmlShower(view, html));
	}

	private static final class HtmlShower implements Runnable {
		private PersonDetailPageView view;
		private String html;

		HtmlShower(PersonDetailPageView view, String html) {
			this.view = view;
			this.html = html;
		}

		public void run() {
			// No base URL is given, so relative links in the HTML have nothing to resolve against;
			// the data is read as UTF-8 HTML.
			view.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
			// The callback runs only after the HTML has been handed to the web view.
			view.loadCallback.onLoad();
		}
	}

	/** A load the backend refused: its message, and the page can be loaded again. */
	public void showResult(BaseActivity activity, ResponseStatus status) {
		loading = false;
		progressDialog.dismiss();
		// The backend's message is shown together with its status.
		ActionLauncher.showAlert(activity, status.message, status);
	}

	public static BaseActivity getContext(PersonDetailPageView view) {
		return view.activity;
	}

	public static View getContainer(PersonDetailPageView view) {
		// The view itself serves as the container.
		return view;
	}

	public static DetailPage getPageData(PersonDetailPageView view) {
		return view.pageData;
	}

	public static DetailResponse getResponse(PersonDetailPageView view) {
		return view.response;
	}

	public static void setResponse(PersonDetailPageView view, DetailResponse response) {
		view.response = response;
	}

	public static boolean isLoading(PersonDetailPageView view) {
		return view.loading;
	}

	public static void setLoading(PersonDetailPageView view, boolean loading) {
		view.loading = loading;
	}

	public static LoadingDialog getProgressDialog(PersonDetailPageView view) {
		return view.progressDialog;
	}

	public static Runnable getLoadRunnable(PersonDetailPageView view) {
		return view.loadRunnable;
	}
}
