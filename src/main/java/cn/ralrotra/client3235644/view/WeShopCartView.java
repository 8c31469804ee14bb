package cn.ralrotra.client3235644.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;

import java.util.ArrayList;
import java.util.HashSet;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.AnswerTask;
import unnamed.JsonNode;
import unnamed.ResponseStatus;
import unnamed.ShopCartAdapter;

/**
 * The user's cart: a row per good with its count (changed with - and +, kept by the backend), a
 * delete, and a mark that chooses it for the order; the total of the chosen; the chosen goods are
 * ordered together (action ORDER_CART).
 */
public final class WeShopCartView extends LinearLayout implements View.OnClickListener {
	private BaseActivity activity;
	private ArrayList entries = new ArrayList();
	private ShopCartAdapter adapter;
	private TextView totalView;
	private View emptyView;
	private View checkoutButton;

	public WeShopCartView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		LayoutInflater.from(activity).inflate(R.layout.weshop_cart, this);
		adapter = new ShopCartAdapter(this, activity, entries);
		((ListView) findViewById(R.id.cart_list)).setAdapter(adapter);
		totalView = (TextView) findViewById(R.id.cart_total);
		emptyView = findViewById(R.id.cart_empty);
		checkoutButton = findViewById(R.id.cart_checkout);
		checkoutButton.setOnClickListener(this);
		activity.setHeaderTitle(activity.getString(R.string.cart_title));
		call("/weshop/order/WsShopCartList", "");
	}

	/** Calls the cart's path with params; the answer is the cart as it is now. */
	private void call(String path, String params) {
		new AnswerTask(activity, path, params) {
			protected void onAnswer(JsonNode answer) {
				showCart(answer);
			}
		}.execute();
	}

	/** Shows the cart answered, keeping the goods chosen. */
	private void showCart(JsonNode answer) {
		ResponseStatus status = answer == null ? null : new ResponseStatus(answer.getField("StatusInfo"));
		if (status == null || !status.success) {
			ActionLauncher.showAlert(activity, status == null ? activity.getString(R.string.cAlertNetworkUnavailable) : status.message, status);
			return;
		}
		HashSet chosen = new HashSet();
		for (int i = 0; i < entries.size(); i++) {
			if (((Entry) entries.get(i)).selected) {
				chosen.add(Integer.valueOf(((Entry) entries.get(i)).cartId));
			}
		}
		entries.clear();
		ArrayList items = answer.getList("Items");
		for (int i = 0; i < items.size(); i++) {
			Entry entry = new Entry((JsonNode) items.get(i));
			entry.selected = chosen.contains(Integer.valueOf(entry.cartId));
			entries.add(entry);
		}
		adapter.notifyDataSetChanged();
		emptyView.setVisibility(entries.isEmpty() ? VISIBLE : GONE);
		showTotal(this);
	}

	/** The total of the goods chosen. */
	private static void showTotal(WeShopCartView view) {
		double total = 0;
		for (int i = 0; i < view.entries.size(); i++) {
			Entry entry = (Entry) view.entries.get(i);
			total += entry.selected ? entry.price * entry.count : 0;
		}
		view.totalView.setText(view.activity.getString(R.string.cart_total, getCurrency(view) + String.format("%.2f", total)));
	}

	/** Chooses the good for the order, or leaves it out. */
	public static void toggle(WeShopCartView view, Entry entry) {
		entry.selected = !entry.selected;
		view.adapter.notifyDataSetChanged();
		showTotal(view);
	}

	/** Sets the good's count in the cart; 0 takes it out. */
	public static void changeCount(WeShopCartView view, Entry entry, int count) {
		view.call("/weshop/order/WsShopCartEdit", "CartID=" + entry.cartId + "&Count=" + count);
	}

	public static String getCurrency(WeShopCartView view) {
		return view.activity.getString(R.string.order_currency);
	}

	/** Orders the goods chosen; none chosen, says so. */
	@Override
	public void onClick(View v) {
		StringBuilder ids = new StringBuilder();
		for (int i = 0; i < entries.size(); i++) {
			if (((Entry) entries.get(i)).selected) {
				ids.append(ids.length() == 0 ? "" : ",").append(((Entry) entries.get(i)).cartId);
			}
		}
		if (ids.length() == 0) {
			Toast.makeText(activity, R.string.cart_choose_first, Toast.LENGTH_SHORT).show();
			return;
		}
		ActionItem order = new ActionItem();
		order.actionType = ActionLauncher.ORDER_CART;
		order.actionParam = "CartIDs=" + ids;
		ActionLauncher.launch(activity, order, null);
	}

	/** A good in the cart. */
	public static final class Entry {
		public int cartId;
		public String title;
		public String spec;
		public double price;
		public int count;
		public int stock;
		public String discount;
		public String remark;
		public boolean selected;

		Entry(JsonNode node) {
			cartId = node.getInt("CartID");
			title = node.getString("Title");
			spec = node.getString("Spec");
			price = node.json.optDouble("Price", 0);
			count = node.getInt("Count");
			stock = node.getInt("Stock");
			discount = node.getString("Discount");
			remark = node.getString("Remark");
		}
	}
}
