package cn.ralrotra.client3235644.view;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;

import unnamed.ActionItem;
import unnamed.LoadingDialog;
import unnamed.OrderDetailActionListener;
import unnamed.OrderDetailConfirmListener;
import unnamed.OrderDetailDismissListener;
import unnamed.OrderDetailInfo;
import unnamed.OrderDetailLoadTask;
import unnamed.OrderDetailResultListener;
import unnamed.OrderDetailSecondActionListener;
import unnamed.OrderEntity;

/**
 * The detail of the order its activity was opened for (BaseActivity.request): the order, its goods
 * (a tap buys one again) and a button per action it offers now; the second action (a dispute) is
 * turned off once pressed. It loads again when a screen it opened reports the order changed.
 */
public final class WeShopOrderDetailPage extends LinearLayout {
	private BaseActivity activity;
	private Handler handler = new Handler();
	private OrderDetailInfo detail;
	private LinearLayout content;
	private LoadingDialog loadingDialog;

	public WeShopOrderDetailPage(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		LayoutInflater.from(activity).inflate(R.layout.weshop_order_detail, this);
		content = (LinearLayout) findViewById(R.id.order_detail_content);
		activity.setHeaderTitle(activity.getString(R.string.order_detail_title));
		activity.resultListener = new OrderDetailResultListener(this);
		loadingDialog = LoadingDialog.create(activity);
		loadingDialog.show();
		new Thread(new OrderDetailLoadTask(this)).start();
	}

	/** Shows the detail loaded; called from the loading thread. */
	public void refresh() {
		handler.post(new Runnable() {
			public void run() {
				show();
			}
		});
	}

	private void show() {
		loadingDialog.dismiss();
		content.removeAllViews();
		OrderEntity order = detail.order;
		line(activity.getString(R.string.order_number, order.orderId));
		line(order.shopName);
		line(order.stateText);
		line(activity.getString(R.string.order_total, order.count, order.total));
		line(order.time);
		line(activity.getString(R.string.order_address, detail.address));
		for (int i = 0; i < detail.goods.size(); i++) {
			ActionItem good = detail.goods.get(i);
			line(good.title).setOnClickListener(new OrderDetailSecondActionListener(this, good));
		}
		LinearLayout buttons = new LinearLayout(activity);
		for (int i = 0; i < detail.actions.size(); i++) {
			ActionItem item = detail.actions.get(i);
			Button button = new Button(activity);
			button.setText(item.title);
			button.setEnabled(item.enabled);
			button.setOnClickListener(i == 1 ? (View.OnClickListener) new OrderDetailConfirmListener(this) : new OrderDetailActionListener(this, item));
			buttons.addView(button);
		}
		content.addView(buttons);
	}

	private TextView line(String text) {
		TextView view = (TextView) LayoutInflater.from(activity).inflate(R.layout.order_line, content, false);
		view.setText(text);
		content.addView(view);
		return view;
	}

	/** The load again, to run on a thread of its own. */
	public static Runnable createLoadTask(WeShopOrderDetailPage page) {
		return new OrderDetailLoadTask(page);
	}

	/** Why the detail did not load, in a dialog its button closes. */
	public static void showError(WeShopOrderDetailPage page, BaseActivity activity, String message) {
		page.loadingDialog.dismiss();
		new AlertDialog.Builder(activity).setTitle(R.string.alert).setMessage(message)
				.setPositiveButton(R.string.app_ok, new OrderDetailDismissListener(page)).show();
	}

	public static BaseActivity getActivity(WeShopOrderDetailPage page) {
		return page.activity;
	}

	public static Handler getHandler(WeShopOrderDetailPage page) {
		return page.handler;
	}

	public static OrderDetailInfo getDetailData(WeShopOrderDetailPage page) {
		return page.detail;
	}

	public static void setDetail(WeShopOrderDetailPage page, OrderDetailInfo detail) {
		page.detail = detail;
	}
}
