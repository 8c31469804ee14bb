package cn.ralrotra.client3235644;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import unnamed.AlertHelper;
import unnamed.PayDialogClickListener;
import unnamed.PayInfoResult;
import unnamed.PayResultHandler;
import unnamed.PayTask;

/**
 * Pays what its ActionItem names (actionId, sourceId, zid): with the app's payment service (type 1)
 * or by card through the card payment's plugin (type 2). Paid, it hands back the item's uiControl.
 */
public final class PaylistActivity extends BaseActivity implements View.OnClickListener {
	private PayInfoResult payInfo;
	private Dialog progressDialog;
	private Handler resultHandler;
	private View appButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		resultHandler = new PayResultHandler(this);
		setHeaderTitle(actionItem.title.equals("") ? getString(R.string.pay_title) : actionItem.title);
		View content = LayoutInflater.from(this).inflate(R.layout.paylist, contentLayout, false);
		contentLayout.addView(content);
		appButton = content.findViewById(R.id.paylist_app);
		appButton.setOnClickListener(this);
		content.findViewById(R.id.paylist_card).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Back closes the spinner of a pay info that did not come.
		progressDialog = AlertHelper.showProgress(this, null, getString(R.string.loading), true);
		new PayTask(this, actionItem, this, v == appButton ? 1 : 2).execute();
	}

	/** The card payment plugin's answer (extra "pay_result": success, fail or cancel). */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String result = data == null ? null : data.getStringExtra("pay_result");
		if ("success".equals(result)) {
			new AlertDialog.Builder(this).setTitle(R.string.sure_to_logout).setMessage(R.string.pay_done)
					.setPositiveButton(R.string.app_ok, new PayDialogClickListener(this)).show();
		} else if (result != null) {
			AlertHelper.showAlert(this, getString(R.string.sure_to_logout), getString(R.string.pay_card_unpaid), R.drawable.pay_error_icon);
		}
	}

	public void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	public static void setProgressDialog(PaylistActivity activity, Dialog dialog) {
		activity.progressDialog = dialog;
	}

	/** Where the payment service answers. */
	public static Handler getPayAccount(PaylistActivity activity) {
		return activity.resultHandler;
	}

	public static PayInfoResult getPayInfo(PaylistActivity activity) {
		return activity.payInfo;
	}

	public static void setPayInfo(PaylistActivity activity, PayInfoResult payInfo) {
		activity.payInfo = payInfo;
	}
}
