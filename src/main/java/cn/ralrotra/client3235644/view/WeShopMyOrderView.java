/*
 * Lists the user's orders under one of five filters. The constructor reads the first filter from
 * the action's parameters, builds a tab for each filter tagged with its FilterType, registers
 * itself as the activity's result listener and loads page 1. load marks the current filter's tab
 * and asks /weshop/order/WsOrderList for a page through an AnswerTask. showPage checks the status,
 * clears the list for page 1 and hands each order to the binder, which was given this view.
 * showOrder adds one tappable row; filter and page are the state that the tabs, the more button
 * and every reload share.
 */
package cn.ralrotra.client3235644.view;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ActivityResultListener;
import unnamed.AnswerTask;
import unnamed.JsonNode;
import unnamed.OrderEntity;
import unnamed.ResponseStatus;
import unnamed.WeShopOrderViewBinder;

/**
 * The user's orders, page by page, under a filter (a tab each: all, to pay, to ship, shipped,
 * disputed; FilterType 0, 3, 4, 5, 8). Its ActionItem's actionParam may name the first filter
 * ("FilterType=3"). A tap on an order opens its detail; back from there the list loads again.
 */
public final class WeShopMyOrderView extends LinearLayout implements View.OnClickListener, ActivityResultListener {
	private static final int PAGE_SIZE = 10;
	/**
	 * Indices line up with FILTER_TITLES: tab i shows FILTER_TITLES[i] and loads FILTERS[i].
	 */
	private static final int[] FILTERS = { 0, 3, 4, 5, 8 };
	private static final int[] FILTER_TITLES = { R.string.order_filter_all, R.string.order_filter_topay, R.string.order_filter_toship,
			R.string.order_filter_shipped, R.string.order_filter_disputed };
	private BaseActivity activity;
	private WeShopOrderViewBinder binder = new WeShopOrderViewBinder(this);
	private LinearLayout tabs;
	private LinearLayout list;
	private View emptyView;
	private View moreButton;
	private int filter;
	private int page;
	private int totalPages;

	public WeShopMyOrderView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		LayoutInflater.from(activity).inflate(R.layout.weshop_my_order, this);
		tabs = (LinearLayout) findViewById(R.id.my_order_tabs);
		list = (LinearLayout) findViewById(R.id.my_order_list);
		emptyView = findViewById(R.id.my_order_empty);
		moreButton = findViewById(R.id.my_order_more);
		moreButton.setOnClickListener(this);
		activity.setHeaderTitle(item.title.equals("") ? activity.getString(R.string.my_order_title) : item.title);
		activity.resultListener = this;
		int mark = item.actionParam.indexOf("FilterType=");
		// 11 is the length of "FilterType=". For "FilterType=3&x=1", mark is 0, the substring is
		// "3&x=1" and the split gives "3". With no FilterType the filter is 0, which is all
		// orders; a value that is not a number throws NumberFormatException out of the
		// constructor.
		filter = mark < 0 ? 0 : Integer.parseInt(item.actionParam.substring(mark + 11).split("&")[0]);
		for (int i = 0; i < FILTERS.length; i++) {
			TextView tab = (TextView) LayoutInflater.from(activity).inflate(R.layout.logistic_tab, tabs, false);
			tab.setText(FILTER_TITLES[i]);
			tab.setTag(Integer.valueOf(FILTERS[i]));
			tab.setOnClickListener(this);
			tabs.addView(tab);
		}
		load(1);
	}

	/** A tab shows its filter's first page; the more button the next page. */
	@Override
	public void onClick(View v) {
		if (v == moreButton) {
			// page is the last page shown, so this asks for the one after it.
			load(page + 1);
		} else {
			// The tag set when the tab was built holds its FilterType.
			filter = ((Integer) v.getTag()).intValue();
			load(1);
		}
	}

	/** Back from an order's screens: its state may have changed. */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result reloads page 1 of the current filter, whatever its codes.
		load(1);
	}

	/** Loads page number of the filter's orders; the first page replaces the list. */
	private void load(final int number) {
		// Tabs are marked before the answer comes back, so the new filter shows at once; a filter
		// not among FILTERS marks no tab.
		for (int i = 0; i < tabs.getChildCount(); i++) {
			tabs.getChildAt(i).setSelected(((Integer) tabs.getChildAt(i).getTag()).intValue() == filter);
		}
		new AnswerTask(activity, "/weshop/order/WsOrderList", "FilterType=" + filter + "&CurrentPage=" + number + "&PageSize=" + PAGE_SIZE) {
			protected void onAnswer(JsonNode answer) {
				// number is final so the anonymous task can pass it on.
				showPage(number, answer);
			}
		}.execute();
	}

	private void showPage(int number, JsonNode answer) {
		// With no answer, status stays null and the network-unavailable text is shown; otherwise
		// the server's own message is shown.
		ResponseStatus status = answer == null ? null : new ResponseStatus(answer.getField("StatusInfo"));
		if (status == null || !status.success) {
			ActionLauncher.showAlert(activity, status == null ? activity.getString(R.string.cAlertNetworkUnavailable) : status.message, status);
			return;
		}
		// Only page 1 clears the list; later pages add below it.
		if (number == 1) {
			list.removeAllViews();
		}
		// Set only on success, so a failed "more" tap asks for the same page again.
		page = number;
		totalPages = answer.getField("PageInfo").getInt("TotalPages");
		ArrayList orders = answer.getList("Orders");
		for (int i = 0; i < orders.size(); i++) {
			binder.setData(new OrderEntity((JsonNode) orders.get(i)));
		}
		// Counted after the rows are added, so an empty first page shows the empty view.
		emptyView.setVisibility(list.getChildCount() == 0 ? VISIBLE : GONE);
		// For example, page 2 of 3 shows the button and page 3 of 3 hides it.
		moreButton.setVisibility(page < totalPages ? VISIBLE : GONE);
	}

	/** Adds a row for the order; a tap opens its detail. */
	public void showOrder(final OrderEntity order) {
		View row = LayoutInflater.from(activity).inflate(R.layout.my_order_item, list, false);
		((TextView) row.findViewById(R.id.my_order_item_title)).setText(activity.getString(R.string.my_order_item_title, order.shopName, order.orderId));
		((TextView) row.findViewById(R.id.my_order_item_state)).setText(order.stateText);
		((TextView) row.findViewById(R.id.my_order_item_total)).setText(activity.getString(R.string.order_total, order.count, order.total));
		((TextView) row.findViewById(R.id.my_order_item_time)).setText(order.time);
		row.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(activity, BaseActivity.class);
				// The order travels as an extra, so putExtra needs OrderEntity to be Serializable
				// or Parcelable.
				intent.putExtra("OrderDetail", order);
				// Started for a result so that the return reaches onActivityResult and reloads;
				// the request code is not checked there.
				activity.startActivityForResult(intent, 60234);
			}
		});
		list.addView(row);
	}
}
