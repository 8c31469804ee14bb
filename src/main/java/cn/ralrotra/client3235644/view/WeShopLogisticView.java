/*
 * Loads an order's logistics on a background thread and shows them. The constructor shows a
 * loading dialog and starts a thread that asks DataApi for the order named by the action's
 * parameters. The answer, or null when the call threw, is posted back through the handler to
 * showParcels. showParcels either reports the failure or sets the company and runs the first
 * parcel's tab listener as if it were tapped. showTabs rebuilds the tab row, and the date format
 * and last year, month and day are kept here for others to reach through the static accessors.
 */
package cn.ralrotra.client3235644.view;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActionItem;
import unnamed.DataApi;
import unnamed.LogisticDismissDialogListener;
import unnamed.LoadingDialog;
import unnamed.LogisticAdapter;
import unnamed.LogisticInfo;
import unnamed.LogisticTabClickListener;

/**
 * An order's logistics: a tab per parcel and the chosen parcel's steps, oldest first (dated where
 * the date changes), with how long ago the last came. The order's answer names the parcels; the first is shown at once.
 */
public final class WeShopLogisticView extends LinearLayout {
	private BaseActivity activity;
	private Handler uiHandler = new Handler();
	private LinearLayout tabContainer;
	private TextView companyText;
	private TextView timeSpanText;
	private LogisticAdapter adapter;
	private LoadingDialog loadingDialog;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Zero until set; only the static accessors below read or change these three.
	 */
	private int lastYear;
	private int lastMonth;
	private int lastDay;

	public WeShopLogisticView(BaseActivity activity, final ActionItem item) {
		super(activity);
		this.activity = activity;
		setOrientation(VERTICAL);
		setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		LayoutInflater.from(activity).inflate(R.layout.weshop_logistic, this);
		tabContainer = (LinearLayout) findViewById(R.id.logistic_tabs);
		companyText = (TextView) findViewById(R.id.logistic_company);
		timeSpanText = (TextView) findViewById(R.id.logistic_timespan);
		adapter = new LogisticAdapter(this, activity, new ArrayList());
		((ListView) findViewById(R.id.logistic_list)).setAdapter(adapter);
		activity.setHeaderTitle(activity.getString(R.string.logistic_title));
		// Shown before the thread starts, so it covers the whole load.
		loadingDialog = LoadingDialog.create(activity);
		loadingDialog.show();
		new Thread(new Runnable() {
			public void run() {
				LogisticInfo info = null;
				try {
					// Any exception leaves info null, which showParcels reports as the network
					// being unavailable.
					info = DataApi.getLogistic(WeShopLogisticView.this.activity, item.actionParam);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// A final copy, because the inner Runnable can only capture final locals.
				final LogisticInfo parcels = info;
				// Views may only be touched on the UI thread, so the result goes back through the
				// handler made with the view.
				uiHandler.post(new Runnable() {
					public void run() {
						showParcels(parcels);
					}
				});
			}
		}).start();
	}

	/** Shows the order's parcels and opens the first; a failed load says why. */
	private void showParcels(LogisticInfo info) {
		// There are three failures: no answer, an answer marked unsuccessful, or no parcels. The
		// third shows the server's own message even though it reported success.
		if (info == null || !info.status.success || info.data.tabs.isEmpty()) {
			loadingDialog.dismiss();
			showMessage(this, activity, info == null ? activity.getString(R.string.cAlertNetworkUnavailable) : info.status.message);
			return;
		}
		companyText.setText(info.data.company);
		List tabs = info.data.tabs;
		// Opens the first parcel by calling its tab listener directly, with the container as the
		// clicked view, just as a tap on its tab would.
		new LogisticTabClickListener(this, tabs, (ActionItem) tabs.get(0)).onClick(tabContainer);
	}

	/** A tab per parcel; the selected one marked. */
	public void showTabs(List items, LinearLayout container) {
		// Cleared first, so a second call replaces the tabs instead of adding to them.
		container.removeAllViews();
		for (int i = 0; i < items.size(); i++) {
			ActionItem item = (ActionItem) items.get(i);
			// Inflated with attachToRoot false so the container's layout params apply; it is added
			// by hand below.
			TextView tab = (TextView) LayoutInflater.from(activity).inflate(R.layout.logistic_tab, container, false);
			tab.setText(item.title);
			// Each item's own selected flag decides the mark; this method never changes it.
			tab.setSelected(item.selected);
			// Every tab's listener holds the whole list, so a tap can move the selection among all
			// the parcels.
			tab.setOnClickListener(new LogisticTabClickListener(this, items, item));
			container.addView(tab);
		}
	}

	/** A message in a dialog that its button closes. */
	public static void showMessage(WeShopLogisticView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.alert).setMessage(message)
				.setPositiveButton(R.string.app_ok, new LogisticDismissDialogListener(view)).show();
	}

	public static BaseActivity getActivity(WeShopLogisticView view) {
		return view.activity;
	}

	public static Handler getUiHandler(WeShopLogisticView view) {
		return view.uiHandler;
	}

	public static LogisticAdapter getAdapter(WeShopLogisticView view) {
		return view.adapter;
	}

	public static SimpleDateFormat getDateFormat(WeShopLogisticView view) {
		return view.dateFormat;
	}

	public static LoadingDialog getLoadingDialog(WeShopLogisticView view) {
		return view.loadingDialog;
	}

	public static LinearLayout getTabContainer(WeShopLogisticView view) {
		return view.tabContainer;
	}

	public static TextView getTimeSpanText(WeShopLogisticView view) {
		return view.timeSpanText;
	}

	public static int getLastYear(WeShopLogisticView view) {
		return view.lastYear;
	}

	public static void setLastYear(WeShopLogisticView view, int year) {
		view.lastYear = year;
	}

	public static int getLastMonth(WeShopLogisticView view) {
		return view.lastMonth;
	}

	public static void setLastMonth(WeShopLogisticView view, int month) {
		view.lastMonth = month;
	}

	public static int getLastDay(WeShopLogisticView view) {
		return view.lastDay;
	}

	public static void setLastDay(WeShopLogisticView view, int day) {
		view.lastDay = day;
	}
}
