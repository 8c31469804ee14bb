package cn.ralrotra.client3235644.view;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;

import unnamed.FilterType3ClickListener;
import unnamed.FilterType4ClickListener;
import unnamed.FilterType5ClickListener;
import unnamed.FilterType8ClickListener;
import unnamed.ProgressSimulationTask;
import unnamed.UserInfo;
import unnamed.UserInfoOptionsClickListener;
import unnamed.UserInfoRequestClickListener;

/**
 * The logged-in user's own info: who they are, their news of one kind (purchases, shares, reviews,
 * favourites), their settings and a fresh load of this info. The row of kinds slides in.
 */
public final class WeShopUserInfoView extends LinearLayout {
	private BaseActivity activity;
	private UserInfo userInfo;
	private String plusParams;
	/** The action type of the last action started from here. */
	private int actionType;
	private LinearLayout filterRow;

	public WeShopUserInfoView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setPadding(16, 12, 16, 12);
	}

	/** Shows the info OpenActionTask loaded; plusParams are the parameters it was opened with. */
	public void bindUserInfo(BaseActivity activity, UserInfo userInfo, String plusParams) {
		this.activity = activity;
		this.userInfo = userInfo;
		this.plusParams = plusParams;
		activity.setHeaderTitle(activity.getString(R.string.userinfo_title));
		TextView name = new TextView(activity);
		name.setText(userInfo.nickName + " (" + userInfo.userName + ")");
		addView(name);
		TextView intro = new TextView(activity);
		intro.setText(userInfo.intro);
		addView(intro);
		filterRow = new LinearLayout(activity);
		button(filterRow, R.string.filter_purchases).setOnClickListener(new FilterType3ClickListener(this));
		button(filterRow, R.string.filter_shares).setOnClickListener(new FilterType4ClickListener(this));
		button(filterRow, R.string.filter_reviews).setOnClickListener(new FilterType5ClickListener(this));
		button(filterRow, R.string.filter_favourites).setOnClickListener(new FilterType8ClickListener(this));
		addView(filterRow);
		LinearLayout actions = new LinearLayout(activity);
		button(actions, R.string.menu_settings).setOnClickListener(new UserInfoOptionsClickListener(this));
		button(actions, R.string.menu_refresh).setOnClickListener(new UserInfoRequestClickListener(this));
		addView(actions);
	}

	private Button button(LinearLayout row, int label) {
		Button button = new Button(activity);
		button.setText(label);
		row.addView(button);
		return button;
	}

	/** Once laid out, the row of kinds slides in from the right, a tenth of its width a step. */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (oldw == 0 && w > 0 && filterRow != null) {
			filterRow.scrollTo(-w, 0);
			new ProgressSimulationTask(this).execute(new Integer[] { w, w / 10 + 1 });
		}
	}

	public static void scrollFilterRow(WeShopUserInfoView view, int distance) {
		view.filterRow.scrollBy(distance, 0);
	}

	public static BaseActivity getActivity(WeShopUserInfoView view) {
		return view.activity;
	}

	public static String getHideAccountValue(WeShopUserInfoView view) {
		return view.userInfo.hideAccount;
	}

	public static void setActionType(WeShopUserInfoView view, int actionType) {
		view.actionType = actionType;
	}
}
