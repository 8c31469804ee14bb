package cn.ralrotra.client3235644.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.DataApi;
import unnamed.DynamicAdapter;
import unnamed.HomePageResult;
import unnamed.PageEntryClickListener;
import unnamed.PersonalCenterFetchTask;
import unnamed.PersonalCenterHideTask;
import unnamed.PersonalCenterRefreshTask;

/**
 * A user's homepage (or the logged-in user's own news of one kind): who they are, their followers
 * and a follow, their profile and a message to them, and their news, 20 a page; the footer loads
 * the next page.
 */
public final class WeShopPersonalCenterView extends LinearLayout implements View.OnClickListener {
	private BaseActivity activity;
	private ActionItem actionItem;
	private Handler handler = new Handler();
	private HomePageResult pageInfo;
	private DynamicAdapter adapter;
	private TextView countView;
	private TextView tipsView;
	private TextView moreView;
	private TextView loadingView;
	/** The next page as loaded; null when its load failed. */
	private HomePageResult nextPage;

	public WeShopPersonalCenterView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	/** Shows the homepage HomePageLoadTask loaded for the item. */
	public void bindHomePage(BaseActivity activity, ActionItem actionItem, HomePageResult homePage) {
		this.activity = activity;
		this.actionItem = actionItem;
		this.pageInfo = homePage;
		activity.setHeaderTitle(homePage.title);
		LinearLayout header = new LinearLayout(activity);
		header.setOrientation(VERTICAL);
		header.setPadding(16, 12, 16, 12);
		text(header, homePage.user.intro);
		countView = text(header, activity.getString(R.string.personal_center_followers) + " " + homePage.followerCount);
		// Until the user follows them, the tips offer to follow (PersonalCenterFetchTask).
		tipsView = text(header, activity.getString(homePage.followed ? R.string.collect_done : R.string.personal_center_follow));
		tipsView.setTextColor(getResources().getColor(R.color.dynamic_name));
		tipsView.setOnClickListener(this);
		LinearLayout buttons = new LinearLayout(activity);
		ActionItem profile = new ActionItem();
		profile.actionType = ActionLauncher.PERSON_DETAIL;
		profile.sourceId = homePage.user.id;
		button(buttons, R.string.personal_center_profile, profile);
		ActionItem message = new ActionItem();
		message.actionType = ActionLauncher.MESSAGES;
		message.actionParam = "&toUID=" + homePage.user.id;
		message.title = homePage.user.nickName;
		button(buttons, R.string.personal_center_message, message);
		header.addView(buttons);
		ListView listView = new ListView(activity);
		listView.addHeaderView(header, null, false);
		LinearLayout footer = new LinearLayout(activity);
		footer.setOrientation(VERTICAL);
		moreView = text(footer, activity.getString(R.string.dynamic_more));
		moreView.setPadding(16, 24, 16, 24);
		moreView.setOnClickListener(this);
		loadingView = text(footer, activity.getString(R.string.loading));
		loadingView.setVisibility(GONE);
		listView.addFooterView(footer, null, false);
		adapter = new DynamicAdapter(activity, homePage.items, null);
		listView.setAdapter(adapter);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		refresh(this);
	}

	private TextView text(LinearLayout parent, String text) {
		TextView view = new TextView(activity);
		view.setText(text);
		parent.addView(view);
		return view;
	}

	private void button(LinearLayout parent, int label, ActionItem item) {
		Button button = new Button(activity);
		button.setText(label);
		button.setOnClickListener(new PageEntryClickListener(activity, item));
		parent.addView(button);
	}

	/** The tips follow the user, once; the footer loads the next page off the UI thread while the loading view shows. */
	@Override
	public void onClick(View v) {
		if (v == tipsView) {
			if (!pageInfo.followed) {
				new Thread(new PersonalCenterFetchTask(this)).start();
			}
			return;
		}
		moreView.setVisibility(GONE);
		loadingView.setVisibility(VISIBLE);
		new Thread(new NextPageLoader()).start();
	}

	/** Adds a next page loaded (or tells why none came) and shows the footer when pages remain. */
	public static void refresh(WeShopPersonalCenterView view) {
		HomePageResult next = view.nextPage;
		view.nextPage = null;
		if (next != null && next.status.success) {
			view.pageInfo.items.addAll(next.items);
			view.pageInfo.paging = next.paging;
			view.adapter.notifyDataSetChanged();
		} else if (next != null) {
			ActionLauncher.showAlert(view.activity, next.status.message, next.status);
		} else if (view.loadingView.getVisibility() == VISIBLE) {
			ActionLauncher.showAlert(view.activity, view.activity.getString(R.string.cAlertNetworkUnavailable), null);
		}
		view.moreView.setVisibility(view.pageInfo.paging.pageIndex < view.pageInfo.paging.pageCount ? VISIBLE : GONE);
	}

	/** Loads the page after the shown one, then has it shown and the loading view hidden. */
	private final class NextPageLoader implements Runnable {
		public void run() {
			try {
				nextPage = DataApi.getHomePage(activity, actionItem.actionParam, pageInfo.paging.pageIndex + 1, 20);
			} catch (Exception e) {
				e.printStackTrace();
			}
			handler.post(new PersonalCenterRefreshTask(WeShopPersonalCenterView.this));
			handler.post(new PersonalCenterHideTask(WeShopPersonalCenterView.this));
		}
	}

	public static BaseActivity getActivity(WeShopPersonalCenterView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopPersonalCenterView view) {
		return view.handler;
	}

	public static HomePageResult getPageInfo(WeShopPersonalCenterView view) {
		return view.pageInfo;
	}

	public static TextView getCountView(WeShopPersonalCenterView view) {
		return view.countView;
	}

	public static TextView getTipsView(WeShopPersonalCenterView view) {
		return view.tipsView;
	}

	public static TextView getLoadingView(WeShopPersonalCenterView view) {
		return view.loadingView;
	}
}
