/*
 * Loads what an order costs, then lets the user pay it or say it is paid. onCreate reads the TID,
 * the TIDs and the request code, disables both buttons and calls loadPayInfo. Only a successful
 * answer stores payConfig and enables the buttons, so the pay path in onClick can rely on
 * payConfig.orderNo. Paying passes the order number and handler to PayRecorder and may show a
 * spinner that hideProgress closes. The check button asks first, then hands the TID to
 * PayCheckDialogListener. The static getters expose the state the handler and listeners read.
 */
package cn.ralrotra.client3235644;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import unnamed.ActionLauncher;
import unnamed.AlertHelper;
import unnamed.AnswerTask;
import unnamed.JsonNode;
import unnamed.PayCheckDialogListener;
import unnamed.PayConfirmClickListener;
import unnamed.PayInfoResult;
import unnamed.PayRecorder;
import unnamed.WeShopPayResultHandler;

/**
 * Pays orders (its ActionItem: sourceId the order's TID, actionParam the TIDs paid together):
 * through the payment service, whose answer WeShopPayResultHandler reads; or the user says it is
 * paid and the backend checks; or it is left unpaid for later. Extra "RequestCode": the request
 * code it was started with.
 */
public final class WeShopPayActivity extends BaseActivity implements View.OnClickListener {
	private Handler handler;
	private PayInfoResult payConfig;
	/**
	 * Parsed with Long.parseLong in onCreate, so a sourceId that is not a number throws there.
	 */
	private long tid;
	private String tids;
	private int requestCode;
	private TextView infoView;
	private View payButton;
	private View checkButton;
	private Dialog progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tid = Long.parseLong(actionItem.sourceId);
		tids = actionItem.actionParam;
		// Reads 0 when the extra is absent.
		requestCode = getIntent().getIntExtra("RequestCode", 0);
		handler = new WeShopPayResultHandler(this);
		setHeaderTitle(getString(R.string.pay_title));
		View content = LayoutInflater.from(this).inflate(R.layout.weshop_pay, contentLayout, false);
		contentLayout.addView(content);
		infoView = (TextView) content.findViewById(R.id.pay_info);
		payButton = content.findViewById(R.id.pay_now);
		checkButton = content.findViewById(R.id.pay_check);
		payButton.setOnClickListener(this);
		checkButton.setOnClickListener(this);
		content.findViewById(R.id.pay_later).setOnClickListener(new PayConfirmClickListener(this));
		// The buttons stay disabled until pay info arrives. A failed load leaves them so, and only
		// "pay later" or back remain.
		payButton.setEnabled(false);
		checkButton.setEnabled(false);
		loadPayInfo();
	}

	/** Asks the backend what to pay; a refused or failed load says why. */
	private void loadPayInfo() {
		// For example, TID 42 with TIDs "42,43" sends "TID=42&TIDs=42,43"; tids is appended as it
		// stands.
		new AnswerTask(this, "/weshop/order/WsOrderPay", "TID=" + tid + "&TIDs=" + tids) {
			protected void onAnswer(JsonNode answer) {
				// A null answer means the request itself failed; it gets the network-unavailable
				// text and no status.
				PayInfoResult result = answer == null ? null : new PayInfoResult(answer);
				if (result == null || !result.status.success) {
					ActionLauncher.showAlert(WeShopPayActivity.this, result == null ? getString(R.string.cAlertNetworkUnavailable)
							: result.status.message, result == null ? null : result.status);
					// Returns before payConfig is set, so both buttons stay disabled.
					return;
				}
				payConfig = result;
				infoView.setText(getString(R.string.pay_info, result.title, result.amount));
				payButton.setEnabled(true);
				checkButton.setEnabled(true);
			}
		}.execute();
	}

	@Override
	public void onClick(View v) {
		if (v == payButton) {
			// The payment service answers on the handler (message 1).
			if (new PayRecorder().record(payConfig.orderNo, handler, 1, this)) {
				progress = AlertHelper.showProgress(this, null, getString(R.string.pay_paying), false);
			}
			return;
		}
		// Only the check button reaches this point, because "pay later" has its own listener.
		new AlertDialog.Builder(this).setTitle(R.string.sure_to_logout).setMessage(R.string.pay_check_ask)
				.setPositiveButton(R.string.pay_check_yes, new PayCheckDialogListener(this, (int) tid))
				.setNegativeButton(R.string.sure_to_logout_cancel, null).show();
	}

	public void hideProgress() {
		// progress is null until a payment has started.
		if (progress != null) {
			progress.dismiss();
		}
	}

	public static Handler getHandler(WeShopPayActivity activity) {
		return activity.handler;
	}

	public static PayInfoResult getPayConfig(WeShopPayActivity activity) {
		return activity.payConfig;
	}

	public static int getRequestCode(WeShopPayActivity activity) {
		return activity.requestCode;
	}

	public static long getTid(WeShopPayActivity activity) {
		return activity.tid;
	}

	public static String getTids(WeShopPayActivity activity) {
		return activity.tids;
	}

	public static long getToUid(WeShopPayActivity activity) {
		// 0 until pay info has loaded.
		return activity.payConfig == null ? 0 : activity.payConfig.toUid;
	}
}
