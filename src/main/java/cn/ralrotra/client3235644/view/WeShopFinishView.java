package cn.ralrotra.client3235644.view;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;

import unnamed.ConfirmCallback;
import unnamed.DefaultFilterClickListener;
import unnamed.FinishBackKeyListener;
import unnamed.FinishCallbackListener;
import unnamed.GoHomeClickListener;
import unnamed.ViewUserClickListener;

/**
 * After paying or leaving an order unpaid (extras "buyok", "toUID" the seller, "ResultCode" the
 * order paid when known): says so; leads to the user's homepage, the seller's, back to the start,
 * or is done. Leaving hands back 1.
 */
public final class WeShopFinishView extends LinearLayout implements View.OnClickListener {
	private BaseActivity activity;
	private ConfirmCallback confirmCallback;

	public WeShopFinishView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		LayoutInflater.from(activity).inflate(R.layout.weshop_finish, this);
		Intent intent = activity.getIntent();
		boolean paid = intent.getBooleanExtra("buyok", false);
		activity.setHeaderTitle(activity.getString(paid ? R.string.finish_paid_title : R.string.finish_unpaid_title));
		((TextView) findViewById(R.id.finish_message)).setText(paid ? R.string.finish_paid : R.string.finish_unpaid);
		int orderId = intent.getIntExtra("ResultCode", 0);
		TextView orderView = (TextView) findViewById(R.id.finish_order);
		orderView.setText(activity.getString(R.string.order_number, String.valueOf(orderId)));
		orderView.setVisibility(orderId > 0 ? VISIBLE : GONE);
		// The user's own homepage, and the seller's when known.
		findViewById(R.id.finish_my_homepage).setOnClickListener(new DefaultFilterClickListener(this));
		long seller = intent.getLongExtra("toUID", 0);
		findViewById(R.id.finish_seller).setOnClickListener(new ViewUserClickListener(this, seller));
		findViewById(R.id.finish_seller).setVisibility(seller > 0 ? VISIBLE : GONE);
		findViewById(R.id.finish_home).setOnClickListener(new GoHomeClickListener(this));
		findViewById(R.id.finish_done).setOnClickListener(this);
		activity.keyDownListener = new FinishBackKeyListener(this);
		confirmCallback = new FinishCallbackListener(this);
	}

	/** Done: confirmed, the screen closes. */
	@Override
	public void onClick(View v) {
		confirmCallback.onConfirm();
		activity.finish();
	}

	public static BaseActivity getActivity(WeShopFinishView view) {
		return view.activity;
	}
}
