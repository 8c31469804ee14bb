package cn.ralrotra.client3235644;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.AcceptCouponTask;
import unnamed.ActionLauncher;
import unnamed.CouponAdapter;
import unnamed.CouponHandler;
import unnamed.CouponInfo;
import unnamed.CouponItemClickListener;
import unnamed.CouponListResult;
import unnamed.CouponLoadRunnable;
import unnamed.CouponPageLoadRunnable;
import unnamed.CouponRedeemClickListener;
import unnamed.CouponRefreshRunnable;
import unnamed.CouponReloadRunnable;
import unnamed.DismissClickListener;
import unnamed.DismissDialogClickListener;
import unnamed.DrawCouponTask;
import unnamed.LoadingDialog;
import unnamed.RejectCouponTask;

/**
 * The user's coupons, page by page: draw one by its key, accept or reject one offered, use or
 * open one. The list's header refreshes it; reaching its end loads the next page.
 */
public final class MyCouponActivity extends BaseActivity implements AbsListView.OnScrollListener, View.OnClickListener {
	private Handler handler;
	private CouponListView listView;
	private View emptyView;
	private View refreshView;
	private ArrayList coupons = new ArrayList();
	private CouponListResult listResult;
	private int page = 1;
	private int totalPages;
	private int totalCount;
	private boolean loading;
	private Dialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeaderTitle(actionItem != null && !actionItem.title.equals("") ? actionItem.title : getString(R.string.mycoupon_title));
		handler = new CouponHandler(this);
		View content = LayoutInflater.from(this).inflate(R.layout.my_coupon, contentLayout, false);
		contentLayout.addView(content);
		content.findViewById(R.id.mycoupon_draw).setOnClickListener(this);
		emptyView = content.findViewById(R.id.mycoupon_empty);
		listView = (CouponListView) content.findViewById(R.id.mycoupon_list);
		refreshView = LayoutInflater.from(this).inflate(R.layout.mycoupon_refresh, listView, false);
		refreshView.setOnClickListener(this);
		listView.addHeaderView(refreshView, null, false);
		listView.setOnItemClickListener(new CouponItemClickListener(this));
		listView.setOnScrollListener(this);
		loadPage(this);
	}

	/** Back from a coupon's screen, the list is loaded again. */
	@Override
	protected void onRestart() {
		super.onRestart();
		handler.post(new CouponReloadRunnable(this));
	}

	@Override
	public void onClick(View v) {
		if (v == refreshView) {
			handler.post(new CouponRefreshRunnable(this));
			return;
		}
		// The draw button: asks for the coupon's key.
		EditText input = new EditText(this);
		input.setHint(R.string.mycoupon_draw_hint);
		AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.mycoupon_draw).setView(input)
				.setPositiveButton(R.string.app_ok, null).setNegativeButton(R.string.cancel, null).show();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new CouponRedeemClickListener(this, input, dialog));
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new DismissDialogClickListener(this, dialog));
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/** Reaching the list's end loads the next page, unless the last one shows. */
	@Override
	public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
		if (!loading && !listView.lastPage && page < totalPages && listView.getAdapter() != null
				&& firstVisible + visibleCount >= totalCount) {
			page++;
			loadPage(this);
		}
	}

	/** Loads page `page` off the UI thread; a refused or failed load then shows why. */
	private static void loadPage(final MyCouponActivity activity) {
		activity.loading = true;
		activity.listResult = null;
		new Thread(new Runnable() {
			public void run() {
				new CouponPageLoadRunnable(activity).run();
				activity.handler.post(new Runnable() {
					public void run() {
						activity.loading = false;
						CouponListResult result = activity.listResult;
						if (result == null || !result.status.success) {
							// A failed page is asked for again on the next scroll.
							if (activity.page > 1) {
								activity.page--;
							}
							ActionLauncher.showAlert(activity, result == null ? activity.getString(R.string.cAlertNetworkUnavailable)
									: result.status.message, result == null ? null : result.status);
						}
					}
				});
			}
		}).start();
	}

	/** Shows the coupons loaded: a new page is added to the rows shown. */
	public static void showCoupons(MyCouponActivity activity) {
		activity.listView.setVisibility(View.VISIBLE);
		activity.emptyView.setVisibility(View.GONE);
		HeaderViewListAdapter shown = (HeaderViewListAdapter) activity.listView.getAdapter();
		if (shown == null) {
			activity.listView.setAdapter(new CouponAdapter(activity, activity, activity.coupons));
		} else {
			((CouponAdapter) shown.getWrappedAdapter()).notifyDataSetChanged();
		}
	}

	/** Loads the first page again, with its totals. */
	public static void refreshCoupons(MyCouponActivity activity) {
		if (!activity.loading) {
			activity.page = 1;
			loadPage(activity);
		}
	}

	/** Loads the list again after a change (an accept, a reject, a draw). */
	public static void refreshList(MyCouponActivity activity) {
		// It shows the first page again.
		activity.page = 1;
		activity.listView.lastPage = false;
		new Thread(new CouponLoadRunnable(activity)).start();
	}

	public static void drawCoupon(MyCouponActivity activity, String key) {
		activity.progressDialog = LoadingDialog.create(activity);
		activity.progressDialog.show();
		new Thread(new DrawCouponTask(activity, key)).start();
	}

	/** Shows the coupon drawn; closing it loads the list with it. */
	public static void showDrawnCoupon(MyCouponActivity activity, CouponInfo coupon) {
		AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(R.string.mycoupon_drawn)
				.setMessage(coupon.amount == null ? coupon.title : coupon.title + " (" + coupon.amount.format() + ")")
				.setPositiveButton(R.string.app_ok, null).show();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DismissClickListener(activity, dialog));
	}

	/** Uses the coupon: one offered is accepted or rejected first, one owned opens its action. */
	public static void useCoupon(MyCouponActivity activity, int couponId) {
		CouponInfo coupon = findCoupon(activity, couponId);
		if (coupon == null) {
			return;
		}
		if (coupon.logId != 0) {
			OfferAnswerListener answer = new OfferAnswerListener(activity, coupon.logId);
			new AlertDialog.Builder(activity).setTitle(coupon.title).setMessage(R.string.mycoupon_offer)
					.setPositiveButton(R.string.mycoupon_accept, answer).setNegativeButton(R.string.mycoupon_reject, answer).show();
		} else if (coupon.actionItem != null) {
			ActionLauncher.launch(activity, coupon.actionItem, null);
		}
	}

	/** Opens what the coupon's action names. */
	public static void viewCoupon(MyCouponActivity activity, int couponId) {
		CouponInfo coupon = findCoupon(activity, couponId);
		if (coupon != null && coupon.actionItem != null) {
			ActionLauncher.launch(activity, coupon.actionItem, null);
		}
	}

	private static CouponInfo findCoupon(MyCouponActivity activity, int couponId) {
		for (Object coupon : activity.coupons) {
			if (((CouponInfo) coupon).couponId == couponId) {
				return (CouponInfo) coupon;
			}
		}
		return null;
	}

	public static Context getContext(MyCouponActivity activity) {
		return activity;
	}

	public static Context getAppContext(MyCouponActivity activity) {
		return activity.getApplicationContext();
	}

	public static Handler getHandler(MyCouponActivity activity) {
		return activity.handler;
	}

	public static CouponListView getCouponListView(MyCouponActivity activity) {
		return activity.listView;
	}

	public static View getEmptyView(MyCouponActivity activity) {
		return activity.emptyView;
	}

	public static ArrayList getCoupons(MyCouponActivity activity) {
		return activity.coupons;
	}

	/** Puts coupons in the place of the list's, keeping the list the adapter shows. */
	public static void replaceCoupons(MyCouponActivity activity, ArrayList coupons) {
		activity.coupons.clear();
		activity.coupons.addAll(coupons);
	}

	public static CouponListResult getListResult(MyCouponActivity activity) {
		return activity.listResult;
	}

	public static void setListResult(MyCouponActivity activity, CouponListResult result) {
		activity.listResult = result;
	}

	public static int getPage(MyCouponActivity activity) {
		return activity.page;
	}

	public static int getLastPage(MyCouponActivity activity) {
		return activity.totalPages;
	}

	public static void setTotalPages(MyCouponActivity activity, int totalPages) {
		activity.totalPages = totalPages;
	}

	public static void setTotalCount(MyCouponActivity activity, int totalCount) {
		activity.totalCount = totalCount;
	}

	public static Dialog getProgressDialog(MyCouponActivity activity) {
		return activity.progressDialog;
	}

	/** The coupon list; lastPage is set by the page loads when no page follows. */
	public static final class CouponListView extends ListView {
		public boolean lastPage;

		public CouponListView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}
	}

	/** The offer dialog's buttons: accept or reject the offer with the backend. */
	private static final class OfferAnswerListener implements DialogInterface.OnClickListener {
		private MyCouponActivity activity;
		private int logId;

		OfferAnswerListener(MyCouponActivity activity, int logId) {
			this.activity = activity;
			this.logId = logId;
		}

		public void onClick(DialogInterface dialog, int which) {
			new Thread(which == DialogInterface.BUTTON_POSITIVE ? (Runnable) new AcceptCouponTask(activity, logId)
					: new RejectCouponTask(activity, logId)).start();
		}
	}
}
