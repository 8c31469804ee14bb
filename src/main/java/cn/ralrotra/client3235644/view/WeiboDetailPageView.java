/*
 * Shows a post's HTML in a WebView over a list of its replies, both inside one scroll view under a
 * refresh row. The constructor ends with reloadPage, which shows the loading dialog and runs
 * HtmlLoadRunnable on a new thread. renderHtml posts HtmlShower to the handler, which shows the
 * HTML, runs loadCallback and, if no replies are loaded yet, starts WeiboDetailLoader. Tapping the
 * list's load more row also starts WeiboDetailLoader. Refused loads end in showResult or
 * showErrorDialog, and static accessors expose the state to the loader and callback classes.
 */
package cn.ralrotra.client3235644.view;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.DetailPage;
import unnamed.DetailResponse;
import unnamed.WeiboDetailDialogClickListener;
import unnamed.HtmlLoadRunnable;
import unnamed.LoadCallback;
import unnamed.LoadMoreItem;
import unnamed.LoadingDialog;
import unnamed.ResponseStatus;
import unnamed.WeiboDetailCallback;
import unnamed.WeiboDetailLoader;
import unnamed.WeiboDetailReloadCallback;
import unnamed.RefreshCallback;
import unnamed.WeiboItem;
import unnamed.WeiboResult;

/**
 * A post (the action's sourceId): the post as the backend writes it in HTML, then its replies, a
 * page at a time: the list's last row loads the next page. The title bar takes the post's title.
 */
public final class WeiboDetailPageView extends LinearLayout implements AdapterView.OnItemClickListener, View.OnClickListener {
	private BaseActivity activity;
	private Handler handler = new Handler();
	/**
	 * The request's parameters: the post's sourceId and the backend path it is loaded from.
	 */
	private DetailPage params;
	private DetailResponse response;
	private WeiboResult result;
	private String weiboId;
	/**
	 * Cleared by showResult; set from outside through setLoading.
	 */
	private boolean loading;
	private LoadingDialog progressDialog;
	private WebView webView;
	private ListView listView;
	/** Which reply list shows: 1 the replies (the only list this page has). */
	private int listType = 1;
	/**
	 * Both adapters start with only their load more row; only firstAdapter is put on the list
	 * here.
	 */
	private ReplyAdapter firstAdapter;
	private ReplyAdapter secondAdapter;
	/**
	 * Reply pages start at 1; the loaders change them through the setters.
	 */
	private int firstListPage = 1;
	private int secondListPage = 1;
	/**
	 * Each is made once per view and reused by every load and refresh.
	 */
	private HtmlLoadRunnable loadRunnable = new HtmlLoadRunnable(this);
	private LoadCallback loadCallback = new WeiboDetailCallback(this);
	private RefreshCallback refreshCallback = new WeiboDetailReloadCallback(this);

	public WeiboDetailPageView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		this.weiboId = item.sourceId;
		this.params = new DetailPage(item.sourceId, "/weshop/weibo/WsWeiboDetail");
		setOrientation(VERTICAL);
		activity.setHeaderTitle(activity.getString(R.string.weibo_detail_title));
		TextView refresh = new TextView(activity);
		refresh.setText(R.string.menu_refresh);
		refresh.setPadding(16, 12, 16, 12);
		refresh.setOnClickListener(this);
		addView(refresh);
		LinearLayout column = new LinearLayout(activity);
		column.setOrientation(VERTICAL);
		webView = new WebView(activity);
		column.addView(webView);
		listView = new ListView(activity);
		firstAdapter = new ReplyAdapter(activity.getString(R.string.MessageBoard_Load_More_Old_Message));
		secondAdapter = new ReplyAdapter(activity.getString(R.string.MessageBoard_Load_More_Old_Message));
		listView.setAdapter(firstAdapter);
		listView.setOnItemClickListener(this);
		column.addView(listView);
		// The web view and the list share one column inside a ScrollView, so the page scrolls as
		// one.
		ScrollView scroll = new ScrollView(activity);
		scroll.addView(column);
		addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// The dialog must exist before reloadPage, which shows it straight away.
		progressDialog = LoadingDialog.create(activity);
		reloadPage(this, activity);
	}

	/** The refresh row loads the post again. */
	@Override
	public void onClick(View v) {
		// Only the refresh row has this view as its click listener, so every click here is a
		// refresh.
		refreshCallback.onRefresh();
	}

	/** The load more row loads the next page of replies. */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Only the load more row reacts; taps on replies do nothing.
		if (parent.getAdapter().getItem(position) instanceof LoadMoreItem) {
			progressDialog.show();
			new Thread(new WeiboDetailLoader(this)).start();
		}
	}

	/** Loads the post off the UI thread while the loading dialog shows. */
	public static void reloadPage(WeiboDetailPageView view, BaseActivity activity) {
		view.progressDialog.show();
		// The same HtmlLoadRunnable is started on a fresh thread for every reload.
		new Thread(view.loadRunnable).start();
	}

	/** Shows the loaded HTML (from the loading thread), its title, and the first replies once. */
	public static void renderHtml(WeiboDetailPageView view, BaseActivity activity, String html) {
		// Posted because the WebView must be touched on the thread that created it, which is also
		// the handler's thread.
		view.handler.post(new HtmlShower(view, html));
	}

	private static final class HtmlShower implements Runnable {
		private WeiboDetailPageView view;
		private String html;

		HtmlShower(WeiboDetailPageView view, String html) {
			this.view = view;
			this.html = html;
		}

		public void run() {
			// With no base URL, the HTML is shown as plain data in UTF-8.
			view.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
			view.loadCallback.onLoad();
			// A size of 1 is the load more row alone. With page 1 that means no replies have been
			// loaded yet, so a reload after replies came in does not fetch the first page again.
			if (view.firstAdapter.items.size() == 1 && view.firstListPage == 1) {
				new Thread(new WeiboDetailLoader(view)).start();
			}
		}
	}

	/** A load the backend refused: its message as the title, its actions, Retry (unless ruled out), Cancel. */
	public void showResult(BaseActivity activity, ResponseStatus status) {
		// Stops the loading state and hides the dialog before the choices are offered.
		loading = false;
		progressDialog.dismiss();
		ArrayList labels = new ArrayList();
		for (Object action : status.actions) {
			labels.add(((ActionItem) action).title);
		}
		// The labels keep a fixed order: the backend's actions, then Retry unless noRefresh is
		// set, then Cancel. With two actions and noRefresh false, position 2 is Retry and position
		// 3 is Cancel. WeiboDetailDialogClickListener gets the same status the labels were built
		// from.
		if (!status.noRefresh) {
			labels.add(activity.getString(R.string.DetailView_Dialog_Retry));
		}
		labels.add(activity.getString(R.string.cancel));
		CharSequence[] items = (CharSequence[]) labels.toArray(new CharSequence[labels.size()]);
		new AlertDialog.Builder(activity).setTitle(status.message).setItems(items, new WeiboDetailDialogClickListener(this, status, activity)).show();
	}

	/** A page of replies the backend refused: its message. */
	public void showErrorDialog(BaseActivity activity, ResponseStatus status) {
		// Hands the message to ActionLauncher.showAlert, which shows it under the alert title.
		ActionLauncher.showAlert(activity, status.message, status);
	}

	/** Sets the list's height to its rows', as it lies in a scroll view. */
	public void setListViewHeightBasedOnChildren(ListView list) {
		// Adds up each row's height measured with no size limit, then one divider between each
		// pair of rows. Rows of 40, 60 and 50 with a divider of 2 give 150 + 2 × 2 = 154.
		int height = 0;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A null convertView makes the adapter build a fresh row just for measuring.
			View row = list.getAdapter().getView(i, null, list);
			row.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			height += row.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = list.getLayoutParams();
		params.height = height + list.getDividerHeight() * (list.getAdapter().getCount() - 1);
		list.setLayoutParams(params);
	}

	/** The rows of a reply list: replies, and a load more row at the end while more remain. */
	public static final class ReplyAdapter extends BaseAdapter {
		/**
		 * Replies and LoadMoreItem rows share this list; it is public so the loaders can change
		 * it.
		 */
		public ArrayList items = new ArrayList();

		ReplyAdapter(String loadMoreText) {
			items.add(new LoadMoreItem(loadMoreText));
		}

		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position);
		}

		/**
		 * The position stands in for an id, since the items have none of their own.
		 */
		public long getItemId(int position) {
			return position;
		}

		/**
		 * A new TextView is made for every call and convertView is not reused. A reply reads
		 * "nickname: content", with its time on a second line.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView row = new TextView(parent.getContext());
			row.setPadding(16, 12, 16, 12);
			Object item = items.get(position);
			if (item instanceof LoadMoreItem) {
				row.setText(((LoadMoreItem) item).text);
			} else {
				WeiboItem reply = (WeiboItem) item;
				row.setText(reply.nickName + ": " + reply.content + "\n" + reply.time);
			}
			return row;
		}
	}

	/**
	 * These static accessors let the loader, callback and listener classes read and set this
	 * view's private state.
	 */
	public static BaseActivity getActivity(WeiboDetailPageView view) {
		return view.activity;
	}

	public static Handler getHandler(WeiboDetailPageView view) {
		return view.handler;
	}

	public static DetailPage getParams(WeiboDetailPageView view) {
		return view.params;
	}

	public static DetailResponse getResponse(WeiboDetailPageView view) {
		return view.response;
	}

	public static void setResponse(WeiboDetailPageView view, DetailResponse response) {
		view.response = response;
	}

	public static WeiboResult getResult(WeiboDetailPageView view) {
		return view.result;
	}

	public static void setResult(WeiboDetailPageView view, WeiboResult result) {
		view.result = result;
	}

	public static String getWeiboId(WeiboDetailPageView view) {
		return view.weiboId;
	}

	public static boolean isLoading(WeiboDetailPageView view) {
		return view.loading;
	}

	public static void setLoading(WeiboDetailPageView view, boolean loading) {
		view.loading = loading;
	}

	public static LoadingDialog getProgressDialog(WeiboDetailPageView view) {
		return view.progressDialog;
	}

	public static Runnable getLoadRunnable(WeiboDetailPageView view) {
		return view.loadRunnable;
	}

	public static ListView getListView(WeiboDetailPageView view) {
		return view.listView;
	}

	public static int getListType(WeiboDetailPageView view) {
		return view.listType;
	}

	public static ReplyAdapter getFirstAdapter(WeiboDetailPageView view) {
		return view.firstAdapter;
	}

	public static ReplyAdapter getSecondAdapter(WeiboDetailPageView view) {
		return view.secondAdapter;
	}

	public static int getFirstListPage(WeiboDetailPageView view) {
		return view.firstListPage;
	}

	public static void setFirstListPage(WeiboDetailPageView view, int page) {
		view.firstListPage = page;
	}

	public static int getSecondListPage(WeiboDetailPageView view) {
		return view.secondListPage;
	}

	public static void setSecondListPage(WeiboDetailPageView view, int page) {
		view.secondListPage = page;
	}
}
