/*
 * Sets up the dispute form and keeps its state. onCreate copies the order's id and backend
 * parameters from actionItem into an OrderEntity, shows a prompt naming the order, and wires
 * submit to ArgueClickListener and back to BackClickListener. The static getters expose the order,
 * the message field and the loading dialog, which is what a submit needs.
 */
package cn.ralrotra.client3235644;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import unnamed.ArgueClickListener;
import unnamed.BackClickListener;
import unnamed.LoadingDialog;
import unnamed.OrderEntity;

/**
 * Disputes an order (its ActionItem: sourceId the order's TID, actionParam what names it to the
 * backend): the user says what went wrong and sends it; a sent dispute hands back 60235.
 */
public final class WeShopArgueActivity extends BaseActivity {
	/**
	 * Created with the activity, so getOrder never returns null, even before onCreate.
	 */
	private OrderEntity order = new OrderEntity();
	private EditText messageInput;
	private Dialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// sourceId stays text here and is not parsed.
		order.orderId = actionItem.sourceId;
		order.argueParams = actionItem.actionParam;
		setHeaderTitle(getString(R.string.argue_title));
		View content = LayoutInflater.from(this).inflate(R.layout.weshop_argue, contentLayout, false);
		contentLayout.addView(content);
		((TextView) content.findViewById(R.id.argue_prompt)).setText(getString(R.string.argue_prompt, order.orderId));
		messageInput = (EditText) content.findViewById(R.id.argue_message);
		content.findViewById(R.id.argue_submit).setOnClickListener(new ArgueClickListener(this));
		content.findViewById(R.id.argue_back).setOnClickListener(new BackClickListener(this));
		// Only created, not shown, until a send asks for it.
		progressDialog = LoadingDialog.create(this);
	}

	public static OrderEntity getOrder(WeShopArgueActivity activity) {
		return activity.order;
	}

	public static EditText getMessageInput(WeShopArgueActivity activity) {
		return activity.messageInput;
	}

	public static Dialog getProgressDialog(WeShopArgueActivity activity) {
		return activity.progressDialog;
	}
}
