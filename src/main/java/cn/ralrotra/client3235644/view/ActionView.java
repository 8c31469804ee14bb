/*
 * Builds a repost form inside a scroll view. The constructor shows a loading dialog and starts
 * LoadTask on a new thread; the task fetches the form, then posts itself to the handler so that
 * show runs on the thread that built the view. show either raises the status dialog or fills the
 * column with text, the comment box, the check box, the picture and one button per entry. The
 * static accessors hand the view's state to listeners elsewhere, and openAction reads the comment
 * and check box back, so it needs a successful show first.
 */
package cn.ralrotra.client3235644.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;

import java.net.URLEncoder;
import java.util.ArrayList;

import unnamed.ActionCheckBoxLayout;
import unnamed.ActionCommentLayout;
import unnamed.ActionDialogClickListener;
import unnamed.ActionImageClickListener;
import unnamed.ActionItem;
import unnamed.ActionItemClickListener;
import unnamed.ActionLauncher;
import unnamed.ActionList;
import unnamed.ActionPhotoLayout;
import unnamed.AlertHelper;
import unnamed.AppUtils;
import unnamed.ImageEntry;
import unnamed.JsonNode;
import unnamed.LimitedTextWatcher;
import unnamed.LoadingDialog;
import unnamed.PageEntryClickListener;
import unnamed.ResponseStatus;
import unnamed.StringPair;

/**
 * A repost form from the backend: what is reposted (its text, a link to the full text and its
 * picture, which a tap shows whole), a comment of up to 140 characters, "also comment" and the
 * form's buttons; a button opens its action with the comment and the check box as parameters.
 */
public final class ActionView extends ScrollView {
	/** Loads the form on its own thread, then (posted back) shows it. */
	private static final class LoadTask implements Runnable {
		private ActionView view;
		private JsonNode form;
		/**
		 * Tells run's two passes apart: false on the worker thread that loads, true when the same
		 * object runs again through the handler.
		 */
		private boolean asked;

		LoadTask(ActionView view) {
			this.view = view;
		}

		@Override
		public void run() {
			if (!asked) {
				// Any exception while loading becomes a null form, which show reports as the
				// network being unavailable.
				try {
					form = AlertHelper.loadActionForm(view.activity, view.item);
				} catch (Exception e) {
					form = null;
				}
				asked = true;
				// Posting this same runnable carries the loaded form to the handler's thread,
				// where the second pass shows it.
				view.handler.post(this);
				return;
			}
			// Clearing the flag lets the same task object be run again and start with a fresh
			// load.
			asked = false;
			view.progressDialog.dismiss();
			view.show(form);
		}
	}

	private BaseActivity activity;
	private ActionItem item;
	private LinearLayout column;
	private ActionCommentLayout comment;
	private ActionCheckBoxLayout checkBox;
	/**
	 * Created while the view is built, so posts run on that thread, the one that may touch the
	 * views.
	 */
	private Handler handler = new Handler();
	private LoadingDialog progressDialog;
	/**
	 * One task per view; its fields carry the form from the worker pass to the display pass.
	 */
	private LoadTask loadTask = new LoadTask(this);

	public ActionView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		this.item = item;
		column = new LinearLayout(activity);
		column.setOrientation(LinearLayout.VERTICAL);
		addView(column);
		activity.setHeaderTitle(item.title);
		progressDialog = LoadingDialog.create(activity);
		progressDialog.show();
		new Thread(loadTask).start();
	}

	/** The loaded form; a failed one shows its status's dialog (actions, Refresh unless noRefresh, Close). */
	private void show(JsonNode form) {
		ResponseStatus status = form == null ? null : new ResponseStatus(form.getField("StatusInfo"));
		if (status == null || !status.success) {
			if (status == null) {
				ActionLauncher.showAlert(activity, activity.getString(R.string.cAlertNetworkUnavailable), null);
				return;
			}
			CharSequence[] options = AlertHelper.statusOptions(activity, status, R.string.warning_exit);
			new AlertDialog.Builder(activity).setTitle(status.message).setItems(options, new ActionDialogClickListener(this, status, options)).show();
			return;
		}
		// Clearing first means a second successful load replaces the earlier form rather than
		// adding below it.
		column.removeAllViews();
		activity.setHeaderTitle(form.getString("Title"));
		TextView text = new TextView(activity);
		text.setText(Html.fromHtml(form.getString("Text")));
		column.addView(text);
		comment = new ActionCommentLayout(this, activity);
		comment.input.addTextChangedListener(new LimitedTextWatcher(this, comment));
		// The counter starts at 0 followed by the counter text, to match the empty input.
		comment.counter.setText(0 + getResources().getString(R.string.action_counter));
		if (form.json.has("Original")) {
			comment.button.setOnClickListener(new PageEntryClickListener(activity, new ActionItem(form.getField("Original"))));
		} else {
			comment.button.setVisibility(GONE);
		}
		loadImage(form.getString("IconUrl"), comment.icon, 40);
		column.addView(comment);
		checkBox = new ActionCheckBoxLayout(this, activity);
		checkBox.checkBox.setText(form.getString("CheckTitle"));
		// An empty CheckTitle hides the check box, but openAction still sends its state as "0" or
		// "1".
		checkBox.setVisibility(form.getString("CheckTitle").equals("") ? GONE : VISIBLE);
		column.addView(checkBox);
		ActionPhotoLayout photo = new ActionPhotoLayout(this, activity);
		// With no ImageUrl the picture's area is hidden, and loadImage skips the empty URL, so
		// nothing is fetched.
		photo.topLayout.setVisibility(form.getString("ImageUrl").equals("") ? GONE : VISIBLE);
		photo.bottomLayout.setVisibility(GONE);
		loadImage(form.getString("ImageUrl"), photo.photo, 160);
		// A tap on the picture shows it whole (its source id).
		ImageEntry image = new ImageEntry();
		image.sourceId = form.getString("ImageSourceID");
		photo.photo.setOnClickListener(new ActionImageClickListener(this, image));
		column.addView(photo);
		// One button per Buttons entry, in list order; each entry must be a JsonNode.
		for (Object node : form.getList("Buttons")) {
			ActionList buttonActions = new ActionList((JsonNode) node);
			Button button = new Button(activity);
			button.setText(buttonActions.title);
			button.setOnClickListener(new ActionItemClickListener(this, buttonActions));
			column.addView(button);
		}
	}

	/**
	 * Asks for an image whose width and height are both the pixel size of the given dip, so the
	 * request and the load are square; an empty URL loads nothing.
	 */
	private void loadImage(String url, android.widget.ImageView view, int dip) {
		if (!url.equals("")) {
			int size = AppUtils.dipToPx(activity, dip);
			activity.imageLoader.loadImage(activity, AlertHelper.getImageUrl(activity, url, size, size), view, activity.placeholder, size, size, null, 0);
		}
	}

	/** Opens item with param and the form's comment (Content) and check box (Comment, 1 or 0). */
	public static void openAction(ActionView view, Activity activity, ActionItem item, String param) {
		ArrayList pairs = new ArrayList();
		// comment and checkBox exist only after show has built the form.
		pairs.add(new StringPair(view, "Content", view.comment.input.getText().toString()));
		pairs.add(new StringPair(view, "Comment", view.checkBox.checkBox.isChecked() ? "1" : "0"));
		// param leads and each pair follows as &key=value with the value URL-encoded: param "a=1",
		// comment "hi there" and the box checked give "a=1&Content=hi+there&Comment=1".
		StringBuilder params = new StringBuilder(param);
		for (Object pair : pairs) {
			params.append('&').append(((StringPair) pair).key).append('=').append(URLEncoder.encode(((StringPair) pair).value));
		}
		ActionLauncher.launch(activity, item, params.toString());
	}

	public static BaseActivity getActivity(ActionView view) {
		return view.activity;
	}

	/** The item that opened the form; its parameters go with the form's. */
	public static ActionItem getCurrentItem(ActionView view) {
		return view.item;
	}

	public static Runnable getLoadTask(ActionView view) {
		return view.loadTask;
	}

	public static LoadingDialog getProgressDialog(ActionView view) {
		return view.progressDialog;
	}
}
