/*
 * Shows one commodity's detail. The constructor inflates the layout, adds a title-bar reload
 * button and calls refreshPage, which shows the progress dialog and runs the shared HtmlLoadTask
 * on a new thread. Results come back through setUI, which posts a DetailPopulateTask to the UI
 * thread, or through showErrorDialog. The static getters and setters expose the fields and the
 * layout's child views to those outside tasks. Once data has loaded, each return to the page runs
 * the DetailRefreshTask callback again.
 */
package cn.ralrotra.client3235644.view;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.AlertHelper;
import unnamed.DetailData;
import unnamed.DetailPopulateTask;
import unnamed.DetailRefreshTask;
import unnamed.DetailUpdateTask;
import unnamed.DialogItemClickListener;
import unnamed.HtmlLoadTask;
import unnamed.LoadingDialog;
import unnamed.RefreshCallback;
import unnamed.ReloadClickListener;
import unnamed.ResponseStatus;

/**
 * A commodity's page: its pictures, title, prices and tags, the buy button, a secondary block, a
 * tertiary button, an image block, thumbnails and the description; each part opens its action, the
 * main picture the album and the share button the share screen. The title bar's Refresh loads it
 * again.
 */
public final class CommodityDetailPageView extends FrameLayout {
	private BaseActivity activity;
	private ActionItem actionItem;
	/**
	 * Null until a load stores it through setData; onWindowVisibilityChanged and getPrimaryInfo
	 * both depend on it being set.
	 */
	private DetailData data;
	private String html = "";
	/**
	 * Starts as one empty address rather than an empty array, so index 0 exists until setImages
	 * replaces the array.
	 */
	private String[] images = new String[] { "" };
	private ArrayList thumbnails = new ArrayList();
	private ActionItem secondaryInfo;
	private ActionItem tertiaryInfo;
	private ActionItem imageInfo;
	/**
	 * Cleared by setUI and showErrorDialog, and set from outside through setLoading.
	 */
	private boolean loading;
	private Handler handler = new Handler();
	private LoadingDialog progressDialog;
	/**
	 * A single task instance, which each refreshPage call runs on a fresh thread.
	 */
	private HtmlLoadTask refreshTask = new HtmlLoadTask(this);
	/**
	 * Runs whenever the window becomes visible again after data has loaded.
	 */
	private RefreshCallback refreshCallback = new DetailRefreshTask(this);
	private WebView webView;

	public CommodityDetailPageView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		this.actionItem = item;
		LayoutInflater.from(activity).inflate(R.layout.commodity, this);
		webView = (WebView) findViewById(R.id.commodity_web);
		progressDialog = LoadingDialog.create(activity);
		// The title bar gets the item's title and a reload button whose click runs a
		// DetailUpdateTask.
		ReloadClickListener.addTitleButton(activity, item.title, new ReloadClickListener(new DetailUpdateTask(this)));
		// The first load starts here, so the progress dialog is up as soon as the page is built.
		refreshPage(this, activity);
	}

	/** Back on this page once it has loaded: its data goes to the activity again. */
	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// Skips hiding, and skips showing before any data exists; returning from a screen this
		// page opened, with data loaded, runs the callback again.
		if (visibility == VISIBLE && data != null) {
			refreshCallback.onRefresh();
		}
	}

	/** The loaded page (on the loading thread): the load is over, the page fills in on the UI thread. */
	public void setUI(BaseActivity activity, String html) {
		loading = false;
		// The task receives the data field as it stands at this call, so setData has to come first
		// for the task to see new data. The handler moves the filling in onto the thread it was
		// created on.
		handler.post(new DetailPopulateTask(this, data, activity));
	}

	/** A failed load's status: its actions, Retry (unless noRefresh) and Cancel. */
	public void showErrorDialog(BaseActivity activity, ResponseStatus status) {
		loading = false;
		// Dismisses the dialog refreshPage showed. Because the choice dialog is built and shown
		// directly here, this method has to be called on the UI thread.
		progressDialog.dismiss();
		// The status's own options, with a Cancel entry added.
		CharSequence[] items = AlertHelper.statusOptions(activity, status, R.string.cancel);
		new AlertDialog.Builder(activity).setTitle(status.message).setItems(items, new DialogItemClickListener(this, status, activity)).show();
	}

	/** Loads the page again. */
	public static void refreshPage(CommodityDetailPageView view, BaseActivity activity) {
		// The dialog shows before the thread starts, so it is up for the whole request.
		view.progressDialog.show();
		new Thread(view.refreshTask).start();
	}

	/** The description, shown below the page. */
	public static void setHtml(CommodityDetailPageView view, String html) {
		view.html = html;
		// The base URL from getImageUrl lets relative paths in the description resolve. Being a
		// WebView call, this belongs on the UI thread.
		view.webView.loadDataWithBaseURL(AlertHelper.getImageUrl(view.activity, "/", 0, 0), html, "text/html", "utf-8", "");
	}

	public static BaseActivity getActivity(CommodityDetailPageView view) {
		return view.activity;
	}

	public static ActionItem getActionItem(CommodityDetailPageView view) {
		return view.actionItem;
	}

	public static DetailData getData(CommodityDetailPageView view) {
		return view.data;
	}

	public static void setData(CommodityDetailPageView view, DetailData data) {
		view.data = data;
	}

	public static Handler getHandler(CommodityDetailPageView view) {
		return view.handler;
	}

	public static LoadingDialog getProgressDialog(CommodityDetailPageView view) {
		return view.progressDialog;
	}

	public static Runnable getRefreshTask(CommodityDetailPageView view) {
		return view.refreshTask;
	}

	public static boolean isLoading(CommodityDetailPageView view) {
		return view.loading;
	}

	public static void setLoading(CommodityDetailPageView view, boolean loading) {
		view.loading = loading;
	}

	public static String[] getImages(CommodityDetailPageView view) {
		return view.images;
	}

	public static void setImages(CommodityDetailPageView view, String[] images) {
		// Replaces the whole array, dropping the default single empty entry.
		view.images = images;
	}

	public static ArrayList getThumbnails(CommodityDetailPageView view) {
		return view.thumbnails;
	}

	public static void setThumbnails(CommodityDetailPageView view, ArrayList thumbnails) {
		view.thumbnails = thumbnails;
	}

	/** The buy button's action: the commodity's. */
	public static ActionItem getPrimaryInfo(CommodityDetailPageView view) {
		// Reads through data, so it throws a NullPointerException if called before the first load
		// has set data.
		return view.data.commodity.action;
	}

	public static ActionItem getSecondaryInfo(CommodityDetailPageView view) {
		return view.secondaryInfo;
	}

	public static void setSecondaryInfo(CommodityDetailPageView view, ActionItem action) {
		view.secondaryInfo = action;
	}

	public static ActionItem getTertiaryInfo(CommodityDetailPageView view) {
		return view.tertiaryInfo;
	}

	public static void setTertiaryInfo(CommodityDetailPageView view, ActionItem action) {
		view.tertiaryInfo = action;
	}

	public static ActionItem getImageInfo(CommodityDetailPageView view) {
		return view.imageInfo;
	}

	public static void setImageInfo(CommodityDetailPageView view, ActionItem action) {
		view.imageInfo = action;
	}

	/**
	 * Each getter from here on looks its view up in the inflated layout on every call.
	 * findViewById returns null when the id is absent, and the cast fails if the layout's view has
	 * another type.
	 */
	public static ImageView getImageView(CommodityDetailPageView view) {
		return (ImageView) view.findViewById(R.id.commodity_image);
	}

	public static TextView getTitleView(CommodityDetailPageView view) {
		return (TextView) view.findViewById(R.id.commodity_title);
	}

	public static TextView getSubtitleView(CommodityDetailPageView view) {
		return (TextView) view.findViewById(R.id.commodity_subtitle);
	}

	public static TextView getPriceView(CommodityDetailPageView view) {
		return (TextView) view.findViewById(R.id.commodity_price);
	}

	public static TextView getOldPriceView(CommodityDetailPageView view) {
		return (TextView) view.findViewById(R.id.commodity_old_price);
	}

	public static TextView getTag1View(CommodityDetailPageView view) {
		return (TextView) view.findViewById(R.id.commodity_tag1);
	}

	public static TextView getTag2View(CommodityDetailPageView view) {
		return (TextView) view.findViewById(R.id.commodity_tag2);
	}

	public static TextView getTag3View(CommodityDetailPageView view) {
		return (TextView) view.findViewById(R.id.commodity_tag3);
	}

	public static View getPrimaryButton(CommodityDetailPageView view) {
		return view.findViewById(R.id.commodity_primary);
	}

	public static TextView getPrimaryLabel(CommodityDetailPageView view) {
		return (TextView) view.findViewById(R.id.commodity_primary_label);
	}

	public static View getSecondaryBlock(CommodityDetailPageView view) {
		return view.findViewById(R.id.commodity_secondary);
	}

	public static TextView getSecondaryTitle(CommodityDetailPageView view) {
		return (TextView) view.findViewById(R.id.commodity_secondary_title);
	}

	public static TextView getSecondarySub(CommodityDetailPageView view) {
		return (TextView) view.findViewById(R.id.commodity_secondary_sub);
	}

	public static TextView getSecondaryNote(CommodityDetailPageView view) {
		return (TextView) view.findViewById(R.id.commodity_secondary_note);
	}

	public static View getTertiaryButton(CommodityDetailPageView view) {
		return view.findViewById(R.id.commodity_tertiary);
	}

	public static TextView getTertiaryLabel(CommodityDetailPageView view) {
		return (TextView) view.findViewById(R.id.commodity_tertiary_label);
	}

	public static View getImageBlock(CommodityDetailPageView view) {
		return view.findViewById(R.id.commodity_image_block);
	}

	public static ImageView getImageIcon(CommodityDetailPageView view) {
		return (ImageView) view.findViewById(R.id.commodity_image_icon);
	}

	public static TextView getImageTitle(CommodityDetailPageView view) {
		return (TextView) view.findViewById(R.id.commodity_image_title);
	}

	public static ImageView getImageThumb(CommodityDetailPageView view) {
		return (ImageView) view.findViewById(R.id.commodity_image_thumb);
	}

	public static View getImageButton(CommodityDetailPageView view) {
		return view.findViewById(R.id.commodity_image_button);
	}

	public static View getListBlock(CommodityDetailPageView view) {
		return view.findViewById(R.id.commodity_list_block);
	}

	public static ListView getListView(CommodityDetailPageView view) {
		return (ListView) view.findViewById(R.id.commodity_list);
	}

	public static ImageView getShareButton(CommodityDetailPageView view) {
		return (ImageView) view.findViewById(R.id.commodity_share);
	}
}
