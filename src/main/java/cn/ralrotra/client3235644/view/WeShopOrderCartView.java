package cn.ralrotra.client3235644.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.CartItem;
import unnamed.CouponInfo;
import unnamed.AnswerTask;
import unnamed.JsonNode;
import unnamed.OrderCartAdapter;
import unnamed.OrderCartExtraInfo;
import unnamed.OrderCartItemInfo;
import unnamed.OrderCartSummaryAdapter;
import unnamed.ResponseStatus;

/**
 * Orders goods of the cart (its ActionItem's actionParam: "CartIDs=1,2"), an order per shop: a row
 * per shop (its goods, count, total, tag, tip and coupon choice) and a row with what the shop gets
 * (with the coupon) and a note to it. One coupon serves the whole order; the orders made are paid
 * together.
 */
public final class WeShopOrderCartView extends LinearLayout implements View.OnClickListener {
	/** Per shop: OrderCartItemInfo, a choice per coupon (name, the amount it takes off, its index). */
	public HashMap<String, ArrayList> itemGroups = new HashMap<String, ArrayList>();
	/** Per shop: CouponInfo, the coupons that fit (type 0: no coupon); the chosen one enabled. */
	public HashMap<String, ArrayList> optionGroups = new HashMap<String, ArrayList>();
	/** Per shop: OrderCartExtraInfo, its count and the note to it. */
	public HashMap extras = new HashMap();
	private BaseActivity activity;
	private ActionItem item;
	private ArrayList rows = new ArrayList();
	private HashMap totals = new HashMap();
	private OrderCartAdapter adapter;
	private TextView totalView;
	/** The coupon the rows show chosen; -1 none. */
	private int selectedCouponId = -1;

	public WeShopOrderCartView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		this.item = item;
		setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		LayoutInflater.from(activity).inflate(R.layout.weshop_order_cart, this);
		adapter = new OrderCartAdapter(this, rows, activity);
		((ListView) findViewById(R.id.order_cart_list)).setAdapter(adapter);
		totalView = (TextView) findViewById(R.id.order_cart_total);
		findViewById(R.id.order_cart_submit).setOnClickListener(this);
		activity.setHeaderTitle(activity.getString(R.string.order_cart_title));
		request("/weshop/order/WsOrderCart", "");
	}

	/** Calls path with the cart's goods and params; its answer goes to answered. */
	private void request(final String path, String params) {
		new AnswerTask(activity, path, item.actionParam + params) {
			protected void onAnswer(JsonNode answer) {
				answered(path, answer);
			}
		}.execute();
	}

	private void answered(String path, JsonNode answer) {
		ResponseStatus status = answer == null ? null : new ResponseStatus(answer.getField("StatusInfo"));
		if (status == null || !status.success) {
			ActionLauncher.showAlert(activity, status == null ? activity.getString(R.string.cAlertNetworkUnavailable) : status.message, status);
		} else if (path.endsWith("Submit")) {
			WeShopOrderSubmitView.payOrders(activity, answer.getString("TID"), answer.getString("TIDs"));
		} else {
			showGroups(answer.getList("Groups"));
		}
	}

	/** A shop's row and its note row per group; its coupons as choices. */
	private void showGroups(ArrayList groups) {
		for (int i = 0; i < groups.size(); i++) {
			JsonNode group = (JsonNode) groups.get(i);
			CartItem shop = new CartItem();
			shop.groupKey = group.getString("Key");
			shop.name = group.getString("Shop");
			shop.count = group.getInt("Count");
			shop.subtitle = group.getString("Goods");
			shop.goodsTotal = new CouponInfo.Amount(group.getField("Total"));
			shop.tagText = group.getString("Tag");
			shop.tagType = shop.tagText.equals("") ? 0 : 1;
			shop.tipText = group.getString("Tip");
			shop.tipType = shop.tipText.equals("") ? 0 : 1;
			ArrayList coupons = new ArrayList();
			ArrayList choices = new ArrayList();
			ArrayList list = group.getList("Coupons");
			for (int j = 0; j < list.size(); j++) {
				CouponInfo coupon = new CouponInfo((JsonNode) list.get(j));
				OrderCartItemInfo choice = new OrderCartItemInfo(this);
				choice.name = coupon.type == 0 ? activity.getString(R.string.order_coupon_none)
						: coupon.amount.format() + activity.getString(coupon.type == 3 ? R.string.order_coupon_sale : R.string.order_coupon_off);
				choice.price = ((JsonNode) list.get(j)).getString("Deduct");
				choice.index = j;
				coupons.add(coupon);
				choices.add(choice);
			}
			shop.hasOptions = !coupons.isEmpty();
			optionGroups.put(shop.groupKey, coupons);
			itemGroups.put(shop.groupKey, choices);
			OrderCartExtraInfo extra = new OrderCartExtraInfo(this);
			extra.count = shop.count;
			extras.put(shop.groupKey, extra);
			totals.put(shop.groupKey, Double.valueOf(group.getField("Total").getString("Value")));
			CartItem note = new CartItem();
			note.groupKey = shop.groupKey;
			note.title = activity.getString(R.string.order_cart_note, shop.name);
			rows.add(shop);
			rows.add(note);
		}
		showPrices();
	}

	/** What each shop gets with the coupon chosen, and the order's total. */
	private void showPrices() {
		double total = 0;
		for (int i = 0; i < rows.size(); i++) {
			CartItem row = (CartItem) rows.get(i);
			if (row.title != null) {
				row.price = payable(row.groupKey);
				total += row.price;
			}
		}
		totalView.setText(activity.getString(R.string.cart_total, getCurrency(this) + String.format("%.2f", total)));
		adapter.notifyDataSetChanged();
	}

	private double payable(String key) {
		double payable = ((Double) totals.get(key)).doubleValue();
		ArrayList coupons = optionGroups.get(key);
		for (int i = 0; i < coupons.size(); i++) {
			if (((CouponInfo) coupons.get(i)).enabled) {
				String deduct = ((OrderCartItemInfo) itemGroups.get(key).get(i)).price;
				payable += deduct.equals("") ? 0 : Double.parseDouble(deduct);
			}
		}
		return payable;
	}

	/** Chooses coupon index of the shop key for the order (no other coupon stays chosen). */
	private void choose(String key, int index) {
		for (Iterator groups = optionGroups.values().iterator(); groups.hasNext();) {
			ArrayList coupons = (ArrayList) groups.next();
			for (int i = 0; i < coupons.size(); i++) {
				((CouponInfo) coupons.get(i)).enabled = false;
			}
		}
		((CouponInfo) optionGroups.get(key).get(index)).enabled = true;
		showPrices();
	}

	/** A button per choice in layout, for a row without a coupon chosen. */
	public void bindOptions(final ArrayList choices, LinearLayout layout) {
		layout.removeAllViews();
		for (int i = 0; i < choices.size(); i++) {
			final OrderCartItemInfo choice = (OrderCartItemInfo) choices.get(i);
			TextView button = (TextView) LayoutInflater.from(activity).inflate(R.layout.logistic_tab, layout, false);
			button.setText(choice.name);
			button.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					for (Iterator keys = itemGroups.keySet().iterator(); keys.hasNext();) {
						String key = (String) keys.next();
						if (itemGroups.get(key) == choices) {
							choose(key, choice.index);
						}
					}
				}
			});
			layout.addView(button);
		}
	}

	/** The shop's coupons in a dialog; one tapped is chosen. */
	public static void showOptions(final WeShopOrderCartView view, final String key, ArrayList choices, ArrayList coupons) {
		new AlertDialog.Builder(view.activity).setTitle(R.string.order_coupon_choose)
				.setAdapter(new OrderCartSummaryAdapter(view, view.activity, coupons), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						view.choose(key, which);
					}
				}).setNegativeButton(R.string.cancel, null).show();
	}

	public static void setSelectedCouponId(WeShopOrderCartView view, int couponId) {
		view.selectedCouponId = couponId;
	}

	public static String getCurrency(WeShopOrderCartView view) {
		return view.activity.getString(R.string.order_currency);
	}

	/** Makes the orders: the coupon chosen and the notes go along. */
	@Override
	public void onClick(View v) {
		StringBuilder params = new StringBuilder();
		for (Iterator keys = optionGroups.keySet().iterator(); keys.hasNext();) {
			String key = (String) keys.next();
			ArrayList coupons = optionGroups.get(key);
			for (int i = 0; i < coupons.size(); i++) {
				CouponInfo coupon = (CouponInfo) coupons.get(i);
				if (coupon.enabled && coupon.type != 0) {
					params.append("&CouponID=").append(coupon.couponId).append("&CouponShop=").append(key);
				}
			}
			params.append("&Note_").append(key).append("=").append(URLEncoder.encode(((OrderCartExtraInfo) extras.get(key)).note));
		}
		request("/weshop/order/WsOrderCartSubmit", params.toString());
	}
}
