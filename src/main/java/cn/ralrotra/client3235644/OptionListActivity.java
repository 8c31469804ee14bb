/*
 * Builds the settings screen from two intent flags. onCreate reads the flags, makes a loading
 * dialog and puts an OptionListLayout in the content area. loadOptions then fills listView from
 * the flags. onCreate never assigns listView itself, so it must be set before loadOptions runs.
 */
package cn.ralrotra.client3235644;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.LoadingDialog;
import unnamed.OptionItem;
import unnamed.OptionListAdapter;
import unnamed.OptionListLayout;

/**
 * The options: user info, account, local settings, update check, login, phone login and logout.
 * HideAccount leaves out the account row (its icons then shift by one).
 */
public class OptionListActivity extends BaseActivity {
	public ListView listView;
	/**
	 * Read from "HideAccount". When true, the type-2 row is left out, so every later row moves up
	 * one place but keeps its type from 3 to 7.
	 */
	public boolean shiftMenuIcons;
	public boolean fromUserInfo;
	public Handler handler = new Handler();
	private ProgressDialog progressDialog;

	public static ProgressDialog getProgressDialog(OptionListActivity activity) {
		return activity.progressDialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra reads as false, and so does one for the flag below.
		fromUserInfo = getIntent().getBooleanExtra("isFromUserInfo", false);
		shiftMenuIcons = getIntent().getBooleanExtra("HideAccount", false);
		// The dialog is only created here, not shown; getProgressDialog hands it to whoever shows
		// it.
		progressDialog = LoadingDialog.create(this);
		setHeaderTitle(getString(R.string.menu_settings));
		// Clears what the base screen put in the content area, so only the option layout shows.
		contentLayout.removeAllViews();
		contentLayout.addView(new OptionListLayout(this, this));
	}

	/** Fills the list with the option rows; each row's type picks its action. */
	public static void loadOptions(OptionListActivity activity) {
		// With HideAccount false there are seven rows typed 1 to 7; with it true there are six,
		// typed 1, 3, 4, 5, 6 and 7.
		ArrayList items = new ArrayList();
		items.add(new OptionItem(activity, activity.getString(R.string.UserInfo), 1));
		if (!activity.shiftMenuIcons) {
			items.add(new OptionItem(activity, activity.getString(R.string.Account), 2));
		}
		items.add(new OptionItem(activity, activity.getString(R.string.option_local_settings), 3));
		items.add(new OptionItem(activity, activity.getString(R.string.option_check_update), 4));
		items.add(new OptionItem(activity, activity.getString(R.string.Login), 5));
		items.add(new OptionItem(activity, activity.getString(R.string.option_phone_login), 6));
		items.add(new OptionItem(activity, activity.getString(R.string.option_logout), 7));
		// A new adapter each call, so calling again replaces the rows.
		activity.listView.setAdapter(new OptionListAdapter(activity, activity, items));
	}
}
