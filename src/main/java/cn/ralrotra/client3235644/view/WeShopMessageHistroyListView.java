/*
 * Shows a paged message thread with one other user, with a bar below for sending to them. The
 * constructor sets the loading flag and starts PageLoader on a thread. PageLoader asks
 * /weshop/user/WsMsgList for page currentPage + 1. PageShower then runs on the handler: it clears
 * the flag, checks the status and puts the page in front of the messages already shown. The scroll
 * listener and the send button's holder get this view and work on its list, page numbers and
 * loading flag through the static accessors; getLoadMoreTask hands out the same PageLoader for
 * later pages.
 */
package cn.ralrotra.client3235644.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.AlertHelper;
import unnamed.BackKeyListener;
import unnamed.EmptyClickListener;
import unnamed.JsonNode;
import unnamed.LoadMoreScrollListener;
import unnamed.MessageHistoryAdapter;
import unnamed.MessageHistoryHolder;
import unnamed.MessageItem;
import unnamed.ResponseStatus;

/**
 * The messages between the user and another (the action's "&toUID=..."), oldest first, 10 a page:
 * the newest page first, older ones as the top row comes into view; the bar below sends one.
 */
public final class WeShopMessageHistroyListView extends LinearLayout {
	private BaseActivity activity;
	private Account account;
	private Handler handler = new Handler();
	private ListView listView;
	private InputBar inputBar;
	private ArrayList messages = new ArrayList();
	/**
	 * Null until the first answer that holds at least one message.
	 */
	public MessageHistoryAdapter adapter;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/** The send time of the newest message shown. */
	private String lastTime = "";
	private int currentPage;
	private int pageCount;
	private boolean loading;
	/**
	 * One instance for every page; it reads currentPage when it runs, so each run asks for the
	 * page after the last one shown.
	 */
	private Runnable loadMoreTask = new PageLoader();

	public WeShopMessageHistroyListView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		this.account = new Account(item);
		setOrientation(VERTICAL);
		activity.setHeaderTitle(item.title.equals("") ? activity.getString(R.string.messages_title) : item.title);
		activity.keyDownListener = new BackKeyListener(this);
		listView = new ListView(activity);
		listView.setOnScrollListener(new LoadMoreScrollListener(this));
		// Height 0 with weight 1, so the list takes whatever height the input bar leaves.
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		inputBar = new InputBar(activity);
		inputBar.sendButton.setOnClickListener(new MessageHistoryHolder(this));
		// A tap on the bar beside its field and button does nothing.
		inputBar.setOnClickListener(new EmptyClickListener(this));
		addView(inputBar);
		// Set before the thread starts; PageShower clears it whatever the outcome.
		startLoading(this);
		new Thread(loadMoreTask).start();
	}

	/** Loads the page older than those shown, then shows it above them. */
	private final class PageLoader implements Runnable {
		public void run() {
			JsonNode root = null;
			try {
				// Pages start at 1: with currentPage 0 the first run asks for page 1, and after
				// page 2 is shown the next asks for 3. With an action of "&toUID=7" the query
				// begins "toUID=7&CurrentPage=1&PageSize=10".
				root = AlertHelper.request(activity, "/weshop/user/WsMsgList", account.queryString + "&CurrentPage=" + (currentPage + 1) + "&PageSize=10");
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Posted even when root is null, so the failure is reported and the flag cleared on
			// the UI thread.
			handler.post(new PageShower(root));
		}
	}

	private final class PageShower implements Runnable {
		private JsonNode root;

		PageShower(JsonNode root) {
			this.root = root;
		}

		public void run() {
			// Cleared before any check, so that after a failure another load can start.
			loading = false;
			if (root == null) {
				showMessage(WeShopMessageHistroyListView.this, activity, activity.getString(R.string.cAlertNetworkUnavailable));
				return;
			}
			ResponseStatus status = new ResponseStatus(root.getField("StatusInfo"));
			if (!status.success) {
				showMessage(WeShopMessageHistroyListView.this, activity, status.message);
				return;
			}
			// Taken from the answer, not the request, so the next request follows the page the
			// server says it sent.
			currentPage = root.getField("PageInfo").getInt("PageIndex");
			pageCount = root.getField("PageInfo").getInt("PageCount");
			ArrayList page = new ArrayList();
			for (Object message : root.getList("Messages")) {
				page.add(new MessageItem((JsonNode) message));
			}
			// Page 1 holds the newest messages, oldest first, so its last entry is the newest of
			// all; older pages leave lastTime as it is.
			if (currentPage == 1 && !page.isEmpty()) {
				lastTime = ((MessageItem) page.get(page.size() - 1)).sendTime;
			}
			// Older pages go in front, so the whole list stays oldest first.
			messages.addAll(0, page);
			// The adapter is made only once there is a message, so an empty thread leaves the list
			// without an adapter.
			if (adapter == null && !messages.isEmpty()) {
				adapter = new MessageHistoryAdapter(WeShopMessageHistroyListView.this, activity, messages);
				listView.setAdapter(adapter);
			} else if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			// Page 1 scrolls to the newest message at the bottom. A later page keeps the row that
			// was on top in view at index page.size(): with 10 rows added above, that is row 10.
			listView.setSelection(currentPage == 1 ? messages.size() - 1 : page.size());
		}
	}

	/** The other user: the query naming them in the calls. */
	public static final class Account {
		public String queryString;

		Account(ActionItem item) {
			// A leading '&' is dropped, so "&toUID=7" becomes "toUID=7" and can open a query.
			this.queryString = item.actionParam.startsWith("&") ? item.actionParam.substring(1) : item.actionParam;
		}
	}

	/** The text field and its send button. */
	public static final class InputBar extends LinearLayout {
		private EditText editText;
		/**
		 * Package-private so the outer class can attach its send listener.
		 */
		Button sendButton;

		InputBar(Context context) {
			super(context);
			editText = new EditText(context);
			editText.setHint(R.string.message_hint);
			addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			sendButton = new Button(context);
			sendButton.setText(R.string.message_send);
			addView(sendButton);
		}

		public String getText() {
			return editText.getText().toString();
		}

		public void setMessage(String message) {
			editText.setText(message);
		}
	}

	/** A message in a dialog that its button just closes. */
	public static void showMessage(WeShopMessageHistroyListView view, BaseActivity activity, String message) {
		// A null listener lets the button close the dialog and do nothing else.
		new AlertDialog.Builder(activity).setTitle(R.string.alert).setMessage(message).setPositiveButton(R.string.app_ok, null).show();
	}

	public static BaseActivity getActivity(WeShopMessageHistroyListView view) {
		return view.activity;
	}

	public static Account getAccount(WeShopMessageHistroyListView view) {
		return view.account;
	}

	public static Handler getHandler(WeShopMessageHistroyListView view) {
		return view.handler;
	}

	public static ListView getListView(WeShopMessageHistroyListView view) {
		return view.listView;
	}

	public static InputBar getInputBar(WeShopMessageHistroyListView view) {
		return view.inputBar;
	}

	public static ArrayList getMessages(WeShopMessageHistroyListView view) {
		return view.messages;
	}

	public static SimpleDateFormat getDateFormat(WeShopMessageHistroyListView view) {
		return view.dateFormat;
	}

	public static String getLastTime(WeShopMessageHistroyListView view) {
		return view.lastTime;
	}

	public static void setLastTime(WeShopMessageHistroyListView view, String time) {
		view.lastTime = time;
	}

	public static int getCurrentPage(WeShopMessageHistroyListView view) {
		return view.currentPage;
	}

	public static int getPageCount(WeShopMessageHistroyListView view) {
		return view.pageCount;
	}

	public static boolean isLoading(WeShopMessageHistroyListView view) {
		return view.loading;
	}

	public static void startLoading(WeShopMessageHistroyListView view) {
		view.loading = true;
	}

	public static Runnable getLoadMoreTask(WeShopMessageHistroyListView view) {
		return view.loadMoreTask;
	}
}
