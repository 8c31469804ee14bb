package cn.ralrotra.client3235644.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;

import java.net.URLEncoder;
import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.CouponInfo;
import unnamed.CouponDialogCancelListener;
import unnamed.AnswerTask;
import unnamed.JsonNode;
import unnamed.OrderSubmitAdapter;
import unnamed.OrderSubmitDismissListener;
import unnamed.OrderSubmitHost;
import unnamed.OrderSubmitResponse;
import unnamed.ResponseStatus;

/**
 * Buys a good (action 230; its actionParam names the good, "ItemID=..&SkuID=..&BuyCount=.."): the
 * count, a coupon (the best that fits until one is chosen), the shipping fee and the total, as the
 * backend prices them; then the address, and the order is made and paid.
 */
public final class WeShopOrderSubmitView extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener {
	private BaseActivity activity;
	private ActionItem item;
	private TextView titleView;
	private TextView priceView;
	private TextView countView;
	private TextView couponView;
	private TextView shippingView;
	private TextView totalView;
	private EditText addressInput;
	private View minusButton;
	private View plusButton;
	private View submitButton;
	private Dialog couponDialog;
	private ArrayList coupons = new ArrayList();
	/** The coupon chosen; -1 until one is (the backend then applies the best). */
	private int couponId = -1;
	private int buyCount = 1;
	private double goodsTotal;
	private double couponAmount;
	private double shippingFee;
	private double totalPrice;

	public WeShopOrderSubmitView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		this.item = item;
		setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		LayoutInflater.from(activity).inflate(R.layout.weshop_order_submit, this);
		titleView = (TextView) findViewById(R.id.submit_title);
		priceView = (TextView) findViewById(R.id.submit_price);
		countView = (TextView) findViewById(R.id.submit_count);
		couponView = (TextView) findViewById(R.id.submit_coupon);
		shippingView = (TextView) findViewById(R.id.submit_shipping);
		totalView = (TextView) findViewById(R.id.submit_total);
		addressInput = (EditText) findViewById(R.id.submit_address);
		minusButton = findViewById(R.id.submit_minus);
		plusButton = findViewById(R.id.submit_plus);
		submitButton = findViewById(R.id.submit_button);
		minusButton.setOnClickListener(this);
		plusButton.setOnClickListener(this);
		couponView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		activity.setHeaderTitle(activity.getString(R.string.submit_title));
		int mark = item.actionParam.indexOf("BuyCount=");
		if (mark >= 0) {
			buyCount = Math.max(1, Integer.parseInt(item.actionParam.substring(mark + 9).split("&")[0]));
		}
		new PriceRequest(this).start();
	}

	@Override
	public void onClick(View v) {
		if (v == minusButton || v == plusButton) {
			if (v == plusButton || buyCount > 1) {
				buyCount += v == plusButton ? 1 : -1;
				new PriceRequest(this).start();
			}
		} else if (v == couponView) {
			if (!coupons.isEmpty()) {
				couponDialog = new Dialog(activity);
				couponDialog.setTitle(R.string.order_coupon_choose);
				couponDialog.setContentView(R.layout.order_coupon_dialog);
				ListView list = (ListView) couponDialog.findViewById(R.id.coupon_dialog_list);
				list.setAdapter(new OrderSubmitAdapter(this, activity, coupons));
				list.setOnItemClickListener(this);
				couponDialog.findViewById(R.id.coupon_dialog_cancel).setOnClickListener(new CouponDialogCancelListener(this, couponDialog));
				couponDialog.show();
			}
		} else {
			submit();
		}
	}

	/** A coupon chosen in the dialog: the prices again with it. */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		couponId = ((CouponInfo) coupons.get(position)).couponId;
		couponDialog.dismiss();
		new PriceRequest(this).start();
	}

	/** Makes the order; made, it is paid next. */
	private void submit() {
		new AnswerTask(activity, "/weshop/order/WsOrderSubmit",
				new PriceRequest(this).params + "&Address=" + URLEncoder.encode(addressInput.getText().toString().trim())) {
			protected void onAnswer(JsonNode answer) {
				ResponseStatus status = answer == null ? null : new ResponseStatus(answer.getField("StatusInfo"));
				if (status == null || !status.success) {
					showError(WeShopOrderSubmitView.this, activity, status == null ? activity.getString(R.string.cAlertNetworkUnavailable) : status.message);
					return;
				}
				payOrders(activity, answer.getString("TID"), answer.getString("TID"));
			}
		}.execute();
	}

	/** Opens the payment of the orders made (the first's TID, all TIDs) in the place of the screen. */
	public static void payOrders(BaseActivity activity, String tid, String tids) {
		ActionItem pay = new ActionItem();
		pay.actionType = ActionLauncher.PAY;
		pay.sourceId = tid;
		pay.actionParam = tids;
		ActionLauncher.launch(activity, pay, null);
		activity.finish();
	}

	/** Shows the good and its count; the total with the adjustments applied so far (no coupon when the answer has none). */
	public static void bindResponse(WeShopOrderSubmitView view, OrderSubmitResponse response) {
		view.titleView.setText(response.title);
		view.priceView.setText(getCurrency(view) + String.format("%.2f", response.price));
		view.buyCount = response.buyCount;
		view.countView.setText(String.valueOf(response.buyCount));
		view.coupons = response.coupons;
		view.couponView.setText(response.summary.count > 0 ? view.activity.getString(R.string.submit_coupon, response.summary.coupon.label)
				: view.activity.getString(R.string.submit_no_coupon));
		view.shippingView.setText(view.activity.getString(R.string.submit_shipping, response.shipping.fee.label,
				getCurrency(view) + response.shipping.fee.amount));
		view.goodsTotal = response.price * response.buyCount;
		if (response.summary.count == 0) {
			view.couponAmount = 0;
		}
		view.totalPrice = view.goodsTotal + view.couponAmount + view.shippingFee;
		view.totalView.setText(getCurrency(view) + String.format("%.2f", view.totalPrice));
	}

	/** Takes an adjustment (a coupon, a fee) out of the total. */
	public static void revertAdjustment(WeShopOrderSubmitView view, double amount) {
		view.totalPrice -= amount;
	}

	/** Adds an adjustment (negative for a coupon) to the total. */
	public static void applyAdjustment(WeShopOrderSubmitView view, double amount) {
		view.totalPrice += amount;
	}

	/** A message in a dialog that its button closes. */
	public static void showError(WeShopOrderSubmitView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.alert).setMessage(message)
				.setPositiveButton(R.string.app_ok, new OrderSubmitDismissListener(view)).show();
	}

	public static BaseActivity getActivity(WeShopOrderSubmitView view) {
		return view.activity;
	}

	public static String getCurrency(WeShopOrderSubmitView view) {
		return view.activity.getString(R.string.order_currency);
	}

	public static TextView getTotalView(WeShopOrderSubmitView view) {
		return view.totalView;
	}

	public static double getTotalPrice(WeShopOrderSubmitView view) {
		return view.totalPrice;
	}

	public static double getCouponAmount(WeShopOrderSubmitView view) {
		return view.couponAmount;
	}

	public static void setCouponAmount(WeShopOrderSubmitView view, double amount) {
		view.couponAmount = amount;
	}

	public static double getShippingFee(WeShopOrderSubmitView view) {
		return view.shippingFee;
	}

	public static void setShippingFee(WeShopOrderSubmitView view, double fee) {
		view.shippingFee = fee;
	}

	/**
	 * The prices asked for with the count and coupon of the moment (params: the good, count, coupon);
	 * the loading dialog shows until they come.
	 */
	public static final class PriceRequest {
		public final WeShopOrderSubmitView view;
		public final String params;

		PriceRequest(WeShopOrderSubmitView view) {
			this.view = view;
			this.params = view.item.actionParam + "&BuyCount=" + view.buyCount + (view.couponId < 0 ? "" : "&CouponID=" + view.couponId);
		}

		void start() {
			new OrderSubmitHost(this).execute();
		}
	}
}
