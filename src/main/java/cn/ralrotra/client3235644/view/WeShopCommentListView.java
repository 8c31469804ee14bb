/*
 * Shows an item's comments or evaluations as a paged list. The constructor inflates the layout and
 * hides the input bar when the kind is EVALUATIONS. It then marks a load as running and starts the
 * first page on a worker thread. Loading, mode switching, submitting and refreshing each run on a
 * new thread through separate runnables. Those runnables reach this view's state only through its
 * static getters and setters, and they post screen work back through the shared Handler. The
 * loading flag and pageNumber together make sure that only one page load runs at a time.
 */
package cn.ralrotra.client3235644.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.CommentListAdapter;
import unnamed.CommentListLoader;
import unnamed.CommentListRefreshRunnable;
import unnamed.CommentListResultHandler;
import unnamed.CommentListRetryRunnable;
import unnamed.CommentListUpdater;
import unnamed.CommentLoadTask;
import unnamed.CommentPage;
import unnamed.CommentRefreshTask;
import unnamed.CommentSubmitter;
import unnamed.DismissDialogListener;
import unnamed.LoadCallback;
import unnamed.PagedListView;
import unnamed.Paging;

/**
 * An item's comments (action type COMMENTS: reply to one, post, delete one's own) or evaluations
 * (action type 222: approve one, evaluate the item), a page at a time; the parameters
 * "&ItemID=..&OrderID=.." name them. The mode button shows everyone's or only one's own.
 */
public final class WeShopCommentListView extends FrameLayout implements View.OnClickListener, LoadCallback {
	/** The list's kind that shows evaluations. */
	public static final int EVALUATIONS = 222;
	/**
	 * The host activity, used for strings, system services and the result listener.
	 */
	private BaseActivity activity;
	/** The list's action: its kind (actionType) and the parameters of the comments shown (actionParam). */
	private ActionItem listParams;
	/**
	 * Copied from the action's parameters when the view is built, so later changes to
	 * listParams.actionParam do not reach it.
	 */
	private String baseParams;
	/**
	 * Bound to the thread that builds the view, so runnables posted from worker threads run there.
	 */
	private Handler handler = new Handler();
	private ProgressDialog progressDialog;
	private PagedListView listView;
	private CommentListAdapter adapter;
	/**
	 * Backs the adapter, and is shared with the loading runnables through getComments.
	 */
	private ArrayList comments = new ArrayList();
	private CommentPage loadResult;
	/**
	 * Starts at 1; isRefresh treats 1 or less as a reload of the first page.
	 */
	private int pageNumber = 1;
	private int totalPages = 1;
	/**
	 * Set before each load thread starts and cleared through setLoading, so onLoad starts no
	 * second load while one runs.
	 */
	private boolean loading;
	/**
	 * True for everyone's comments, false for only one's own.
	 */
	private boolean allMode = true;
	private ImageView modeIcon;
	private EditText inputView;
	/** The reply chosen: "@name:", and the user and comment it answers. */
	private String replyText;
	private long replyUserId;
	private long replyCommentId;

	public WeShopCommentListView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		this.listParams = item;
		this.baseParams = item.actionParam;
		LayoutInflater.from(activity).inflate(R.layout.weshop_comment_list, this);
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getString(R.string.loading));
		listView = (PagedListView) findViewById(R.id.comments_list);
		listView.setEmptyView(findViewById(R.id.comments_empty));
		adapter = new CommentListAdapter(this, activity, this, comments);
		listView.setAdapter(adapter);
		findViewById(R.id.comments_empty).setOnClickListener(this);
		modeIcon = (ImageView) findViewById(R.id.comments_mode);
		modeIcon.setOnClickListener(this);
		findViewById(R.id.comments_refresh).setOnClickListener(this);
		inputView = (EditText) findViewById(R.id.comments_input);
		findViewById(R.id.comments_send).setOnClickListener(this);
		// Evaluations have no text input bar; they get the evaluate button in its place.
		boolean evaluations = item.actionType == EVALUATIONS;
		findViewById(R.id.comments_input_bar).setVisibility(evaluations ? View.GONE : View.VISIBLE);
		findViewById(R.id.comments_evaluate).setVisibility(evaluations ? View.VISIBLE : View.GONE);
		findViewById(R.id.comments_evaluate).setOnClickListener(this);
		activity.setHeaderTitle(item.title);
		// Replaces the activity's result listener with one bound to this view.
		activity.resultListener = new CommentListResultHandler(this);
		// Set before the thread starts, so an onLoad that arrives before page 1 is in does not
		// also advance the page.
		loading = true;
		new Thread(new CommentLoadTask(this)).start();
	}

	/**
	 * The registered views are send, mode, refresh, empty and evaluate, so the final branch
	 * handles only the evaluate button.
	 */
	public void onClick(View v) {
		if (v.getId() == R.id.comments_send) {
			new Thread(new CommentSubmitter(this)).start();
		} else if (v.getId() == R.id.comments_mode) {
			// Flipped before the loader starts, so isAllMode already gives the mode being asked
			// for.
			allMode = !allMode;
			progressDialog.show();
			new Thread(new CommentListLoader(this)).start();
		} else if (v.getId() == R.id.comments_refresh) {
			// Refresh and retry are posted to the handler rather than run inside the click.
			handler.post(new CommentListRefreshRunnable(this));
		} else if (v.getId() == R.id.comments_empty) {
			handler.post(new CommentListRetryRunnable(this));
		} else {
			// Evaluates the item at once; the list loads again when that is done (result 222).
			ActionItem evaluate = new ActionItem();
			evaluate.actionType = ActionLauncher.EVALUATION;
			evaluate.title = activity.getString(R.string.evaluation_title);
			// Drops the leading character, so "&ItemID=5&OrderID=9" becomes "ItemID=5&OrderID=9".
			evaluate.actionParam = baseParams.substring(1);
			evaluate.directEvaluate = true;
			ActionLauncher.launch(activity, evaluate, null);
		}
	}

	/** The list's end shows: its next page, unless one loads or the last is in. */
	public void onLoad() {
		if (!loading && !listView.reachedEnd) {
			loading = true;
			// The page advances before its load starts, so the task sees the page to fetch: from
			// 1, the next load asks for page 2.
			pageNumber++;
			new Thread(new CommentLoadTask(this)).start();
		}
	}

	/** Loads the first page again, in place of the comments shown. */
	public static void refreshComments(WeShopCommentListView view) {
		new Thread(new CommentRefreshTask(view)).start();
	}

	/** Shows the page just loaded. */
	public static void refreshList(WeShopCommentListView view) {
		view.handler.post(new CommentListUpdater(view));
	}

	public static boolean isRefresh(WeShopCommentListView view) {
		// For example, pageNumber 1 gives true, meaning a reload, and 2 gives false, meaning an
		// appended page.
		return view.pageNumber <= 1;
	}

	public static void setPageInfo(WeShopCommentListView view, Paging paging) {
		// Overwrites both counters with what the loaded page reports.
		view.pageNumber = paging.currentPage;
		view.totalPages = paging.totalPages;
	}

	/** Shows a toast, from any thread. */
	public static void showToast(WeShopCommentListView view, Context context, String message) {
		// Posting the toast lets worker threads call this method.
		view.handler.post(new ToastTask(context, message));
	}

	/**
	 * Carries one toast's context and text to the handler's thread.
	 */
	private static final class ToastTask implements Runnable {
		private Context context;
		private String message;

		ToastTask(Context context, String message) {
			this.context = context;
			this.message = message;
		}

		public void run() {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Builds and shows the dialog directly, without the handler, so callers must already be on the
	 * UI thread.
	 */
	public static void showSubmitError(WeShopCommentListView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.alert).setMessage(message)
				.setPositiveButton(R.string.app_ok, new DismissDialogListener(view)).show();
	}

	public static BaseActivity getActivity(WeShopCommentListView view) {
		return view.activity;
	}

	/**
	 * Static, with a parameter, so it does not override View.getRootView(); it returns the view
	 * itself.
	 */
	public static View getRootView(WeShopCommentListView view) {
		return view;
	}

	public static Handler getHandler(WeShopCommentListView view) {
		return view.handler;
	}

	public static ProgressDialog getProgressDialog(WeShopCommentListView view) {
		return view.progressDialog;
	}

	public static ActionItem getListParams(WeShopCommentListView view) {
		return view.listParams;
	}

	public static String getBaseParams(WeShopCommentListView view) {
		return view.baseParams;
	}

	public static PagedListView getListView(WeShopCommentListView view) {
		return view.listView;
	}

	public static CommentListAdapter getAdapter(WeShopCommentListView view) {
		return view.adapter;
	}

	/**
	 * Replaces only the field; the list view keeps whichever adapter it was given.
	 */
	public static void setAdapter(WeShopCommentListView view, CommentListAdapter adapter) {
		view.adapter = adapter;
	}

	/** Asks for the list's next page when its end shows. */
	public static LoadCallback getItemLauncher(WeShopCommentListView view) {
		return view;
	}

	public static ArrayList getComments(WeShopCommentListView view) {
		return view.comments;
	}

	public static CommentPage getLoadResult(WeShopCommentListView view) {
		return view.loadResult;
	}

	public static void setCommentPage(WeShopCommentListView view, CommentPage page) {
		view.loadResult = page;
	}

	public static int getPageNumber(WeShopCommentListView view) {
		return view.pageNumber;
	}

	public static void setPageNumber(WeShopCommentListView view, int page) {
		view.pageNumber = page;
	}

	public static int getTotalPages(WeShopCommentListView view) {
		return view.totalPages;
	}

	public static void setTotalPages(WeShopCommentListView view, int pages) {
		view.totalPages = pages;
	}

	public static void setLoading(WeShopCommentListView view, boolean loading) {
		view.loading = loading;
	}

	public static boolean isAllMode(WeShopCommentListView view) {
		return view.allMode;
	}

	/** The mode the list was last loaded in: only one's own (self) or everyone's. */
	public static void setSelfMode(WeShopCommentListView view, boolean self) {
		// Stores the inverse, so a true value for self leaves allMode false.
		view.allMode = !self;
	}

	public static ImageView getModeIcon(WeShopCommentListView view) {
		return view.modeIcon;
	}

	public static EditText getInputView(WeShopCommentListView view) {
		return view.inputView;
	}

	public static InputMethodManager getInputMethodManager(WeShopCommentListView view) {
		// Looked up on each call from the activity.
		return (InputMethodManager) view.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static String getReplyText(WeShopCommentListView view) {
		return view.replyText;
	}

	public static void setReplyText(WeShopCommentListView view, String text) {
		view.replyText = text;
	}

	public static long getReplyUserId(WeShopCommentListView view) {
		return view.replyUserId;
	}

	public static void setReplyUserId(WeShopCommentListView view, long id) {
		view.replyUserId = id;
	}

	public static long getReplyCommentId(WeShopCommentListView view) {
		return view.replyCommentId;
	}

	public static void setReplyCommentId(WeShopCommentListView view, long id) {
		view.replyCommentId = id;
	}
}
