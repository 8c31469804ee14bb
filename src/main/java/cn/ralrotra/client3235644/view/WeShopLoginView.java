/*
 * Builds the phone-login screen from its layout and gives each button its own listener, passing
 * this view along. The listeners reach back through the static getters for the two fields, the
 * send-code button, the keyboard service, the activity and a handler. The handler belongs to the
 * thread that builds the view, so work done on another thread can post back to the UI through it.
 * The header title is set last, after every listener is in place.
 */
package cn.ralrotra.client3235644.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;

import unnamed.LoginEmptyDialogClickListener;
import unnamed.PrimaryUrlClickListener;
import unnamed.SecondaryUrlClickListener;
import unnamed.SendCodeClickListener;
import unnamed.WeShopLoginClickListener;

/** Login by phone: send a code to the phone, then log in with it; two links below. */
public final class WeShopLoginView extends LinearLayout {
	private BaseActivity activity;
	/**
	 * Created with the constructor's thread's looper, so runnables posted to it from other threads
	 * run on that thread.
	 */
	private Handler uiHandler = new Handler();
	private EditText phoneEditText;
	private EditText codeEditText;
	private Button sendCodeButton;

	public WeShopLoginView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		LayoutInflater.from(activity).inflate(R.layout.weshop_login, this);
		phoneEditText = (EditText) findViewById(R.id.wlogin_phone);
		codeEditText = (EditText) findViewById(R.id.wlogin_code);
		sendCodeButton = (Button) findViewById(R.id.wlogin_send_code);
		// Each listener gets the view rather than the fields, and reads what it needs through the
		// getters below.
		sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
		findViewById(R.id.wlogin_submit).setOnClickListener(new WeShopLoginClickListener(this));
		findViewById(R.id.wlogin_primary_link).setOnClickListener(new PrimaryUrlClickListener(this));
		findViewById(R.id.wlogin_secondary_link).setOnClickListener(new SecondaryUrlClickListener(this));
		activity.setHeaderTitle(activity.getString(R.string.option_phone_login));
	}

	public static BaseActivity getActivity(WeShopLoginView view) {
		return view.activity;
	}

	public static Handler getUiHandler(WeShopLoginView view) {
		return view.uiHandler;
	}

	public static EditText getPhoneEditText(WeShopLoginView view) {
		return view.phoneEditText;
	}

	public static EditText getCodeEditText(WeShopLoginView view) {
		return view.codeEditText;
	}

	public static Button getSendCodeButton(WeShopLoginView view) {
		return view.sendCodeButton;
	}

	/**
	 * Looked up from the activity on every call, not kept in a field.
	 */
	public static InputMethodManager getInputMethodManager(WeShopLoginView view) {
		return (InputMethodManager) view.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/** A message in a dialog that its button just closes. */
	public static void showMessage(WeShopLoginView view, BaseActivity activity, String message) {
		// The dialog is built on the activity passed in, not necessarily the view's own, and is
		// shown at once; the view goes only to the button's listener.
		new AlertDialog.Builder(activity).setTitle(R.string.alert).setMessage(message)
				.setPositiveButton(R.string.app_ok, new LoginEmptyDialogClickListener(view)).show();
	}
}
