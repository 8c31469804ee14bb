package cn.ralrotra.client3235644.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;

import java.util.ArrayList;

import unnamed.DynamicAdapter;
import unnamed.DynamicPage;
import unnamed.LoadDynamicTask;
import unnamed.LoadMoreDynamicTask;
import unnamed.PagedListView;
import unnamed.RefreshDynamicTask;

/**
 * The friends' news: what those the user follows did, 20 a page. Its header loads it again from
 * the first page; its footer loads the next page.
 */
public final class WeShopFriendDynamicView extends LinearLayout implements View.OnClickListener {
	private BaseActivity activity;
	private Handler handler = new Handler();
	private PagedListView listView;
	private DynamicAdapter adapter;
	private ArrayList dynamics = new ArrayList();
	private int currentPage;
	private int pageCount;
	private boolean loading;
	private TextView refreshView;
	private TextView moreView;

	public WeShopFriendDynamicView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	/** Shows the first page, as FriendDynamicLoadTask loaded it. */
	public void bindDynamics(BaseActivity activity, DynamicPage page) {
		this.activity = activity;
		activity.setHeaderTitle(activity.getString(R.string.friend_dynamic_title));
		listView = new PagedListView(activity);
		refreshView = footer(activity);
		moreView = footer(activity);
		listView.addHeaderView(refreshView, null, false);
		listView.addFooterView(moreView, null, false);
		currentPage = page.paging.pageIndex;
		pageCount = page.paging.pageCount;
		listView.reachedEnd = currentPage >= pageCount;
		dynamics = page.items;
		adapter = new DynamicAdapter(activity, dynamics, this);
		listView.setAdapter(adapter);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		onLoadComplete(this);
	}

	private TextView footer(Context context) {
		TextView view = new TextView(context);
		view.setPadding(16, 24, 16, 24);
		view.setOnClickListener(this);
		return view;
	}

	/** The header loads the first page again; the footer the next page, once none is loading. */
	@Override
	public void onClick(View v) {
		if (loading) {
			return;
		}
		loading = true;
		if (v == refreshView) {
			refreshView.setText(R.string.loading);
			new Thread(new LoadDynamicTask(this)).start();
		} else if (listView.reachedEnd) {
			handler.post(new RefreshDynamicTask(this));
		} else {
			moreView.setText(R.string.loading);
			currentPage++;
			new Thread(new LoadMoreDynamicTask(this)).start();
		}
	}

	/** A load has ended: the header and footer show what they offer again. */
	public static void onLoadComplete(WeShopFriendDynamicView view) {
		view.loading = false;
		view.refreshView.setText(view.dynamics.isEmpty() ? R.string.dynamic_empty : R.string.dynamic_refresh);
		view.moreView.setText(view.listView.reachedEnd ? R.string.dynamic_no_more : R.string.dynamic_more);
	}

	/** A load failed (more: a next page): header and footer offer the same loads again. From any thread. */
	public static void loadFailed(WeShopFriendDynamicView view, boolean more) {
		if (more) {
			view.currentPage--;
		}
		view.handler.post(new RefreshDynamicTask(view));
	}

	public static BaseActivity getActivity(WeShopFriendDynamicView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopFriendDynamicView view) {
		return view.handler;
	}

	public static DynamicAdapter getAdapter(WeShopFriendDynamicView view) {
		return view.adapter;
	}

	public static PagedListView getDynamicListView(WeShopFriendDynamicView view) {
		return view.listView;
	}

	public static ArrayList getDynamics(WeShopFriendDynamicView view) {
		return view.dynamics;
	}

	public static void setDynamics(WeShopFriendDynamicView view, ArrayList dynamics) {
		view.dynamics = dynamics;
	}

	public static int getCurrentPage(WeShopFriendDynamicView view) {
		return view.currentPage;
	}

	public static void setCurrentPage(WeShopFriendDynamicView view, int page) {
		view.currentPage = page;
	}

	public static int getPageCount(WeShopFriendDynamicView view) {
		return view.pageCount;
	}

	public static void setPageCount(WeShopFriendDynamicView view, int count) {
		view.pageCount = count;
	}
}
