package cn.ralrotra.client3235644;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.ralrotra.client3235644.component.LayoutRelative;
import cn.ralrotra.client3235644.view.BaseMenuBar;
import cn.ralrotra.client3235644.view.WeShopCartView;
import cn.ralrotra.client3235644.view.WeShopFinishView;
import cn.ralrotra.client3235644.view.WeShopLoginView;
import cn.ralrotra.client3235644.view.WeShopLogisticView;
import cn.ralrotra.client3235644.view.WeShopMyOrderView;
import cn.ralrotra.client3235644.view.WeShopOrderCartView;
import cn.ralrotra.client3235644.view.WeShopOrderDetailPage;
import cn.ralrotra.client3235644.view.WeShopOrderSubmitView;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ActionList;
import unnamed.ActivityResultListener;
import unnamed.ActivityIndexClickListener;
import unnamed.ActivityPageClickListener;
import unnamed.ActivityTouchListener;
import unnamed.HomeInfo;
import unnamed.HomeLoadTask;
import unnamed.InfoBarLayout;
import unnamed.KeyDownListener;
import unnamed.MenuBarClickListener;
import unnamed.OrderEntity;
import unnamed.PageEntryClickListener;
import unnamed.ProgressUpdateTask;

/**
 * The host of the app's screens: a title bar, the slide-out menu, the content layout and, for a
 * home, its pages with their buttons.
 */
public class BaseActivity extends Activity implements BaseMenuBar.MenuListener {
	public LayoutRelative contentLayout;
	public TextView titleView;
	/** Set by a hosted view: hears the keys pressed on this screen. */
	public KeyDownListener keyDownListener;
	/** Set by a hosted view: gets the results handed back to this screen. */
	public ActivityResultListener resultListener;
	public ActionItem actionItem;
	/** The order an order's detail shows (extra "OrderDetail"). */
	public OrderEntity request;
	private HomeInfo home;
	private BaseMenuBar menuBar;
	private View menuButton;
	private LinearLayout pageButtons;
	private int pageIndex;
	private boolean sliding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.instance.addActivity(this);
		setContentView(R.layout.base);
		contentLayout = (LayoutRelative) findViewById(R.id.base_content);
		contentLayout.setOnTouchListener(new ActivityTouchListener(this));
		titleView = (TextView) findViewById(R.id.base_title);
		titleView.setOnClickListener(new ActivityIndexClickListener(this, 0));
		menuBar = (BaseMenuBar) findViewById(R.id.base_menubar);
		menuButton = findViewById(R.id.base_menu_button);
		menuButton.setOnClickListener(new MenuBarClickListener(menuBar));
		pageButtons = (LinearLayout) findViewById(R.id.base_page_buttons);
		actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		if (actionItem != null && actionItem.actionType == ActionLauncher.HOME) {
			new HomeLoadTask(this, actionItem).execute();
		}
		if (getIntent().getBooleanExtra("WeShopLogin", false)) {
			contentLayout.addView(new WeShopLoginView(this));
		}
		request = (OrderEntity) getIntent().getSerializableExtra("OrderDetail");
		if (request != null) {
			contentLayout.addView(new WeShopOrderDetailPage(this));
		}
		// Orders and payment: a view by the action's type.
		switch (actionItem == null ? 0 : actionItem.actionType) {
		case ActionLauncher.BUY:
			contentLayout.addView(new WeShopOrderSubmitView(this, actionItem));
			break;
		case ActionLauncher.PAY_DONE:
			contentLayout.addView(new WeShopFinishView(this));
			break;
		case ActionLauncher.MY_ORDERS:
			contentLayout.addView(new WeShopMyOrderView(this, actionItem));
			break;
		case ActionLauncher.CART:
			contentLayout.addView(new WeShopCartView(this));
			break;
		case ActionLauncher.ORDER_CART:
			contentLayout.addView(new WeShopOrderCartView(this, actionItem));
			break;
		case ActionLauncher.LOGISTICS:
			contentLayout.addView(new WeShopLogisticView(this, actionItem));
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyDownListener != null) {
			keyDownListener.onKeyDown(keyCode);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultListener != null) {
			resultListener.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void setHeaderTitle(String title) {
		titleView.setText(title);
	}

	/** The title, and a view for the title bar's end (none when null). */
	public void setHeaderTitle(String title, View endView) {
		setHeaderTitle(title);
		if (endView != null) {
			((ViewGroup) titleView.getParent()).addView(endView);
		}
	}

	/** Shows a loaded home: its title, its menu, a button per page and the first page. */
	public void showHome(HomeInfo home) {
		this.home = home;
		setHeaderTitle(home.title);
		menuBar.setItems(this, home.menu, home.title, this);
		menuButton.setVisibility(home.menu.isEmpty() ? View.GONE : View.VISIBLE);
		pageButtons.removeAllViews();
		for (int i = 0; i < home.pages.size(); i++) {
			Button button = (Button) LayoutInflater.from(this).inflate(R.layout.page_button, pageButtons, false);
			button.setText(((ActionList) home.pages.get(i)).title);
			button.setOnClickListener(new ActivityPageClickListener(this, i));
			pageButtons.addView(button);
		}
		pageButtons.setVisibility(home.pages.size() > 1 ? View.VISIBLE : View.GONE);
		pageIndex = 0;
		showPage(0, false);
	}

	/** Shows page index of the home; animate slides it in from the side it lies on. */
	public void showPage(int index, boolean animate) {
		if (home == null || sliding || index < 0 || index >= home.pages.size()) {
			return;
		}
		int from = pageIndex;
		pageIndex = index;
		ActionList page = (ActionList) home.pages.get(index);
		LinearLayout column = new LinearLayout(this);
		column.setOrientation(LinearLayout.VERTICAL);
		InfoBarLayout infoBar = new InfoBarLayout(this, this);
		infoBar.titleView.setText(page.title);
		infoBar.emptyView.setVisibility(page.actions.isEmpty() ? View.VISIBLE : View.GONE);
		column.addView(infoBar);
		for (Object action : page.actions) {
			ActionItem item = (ActionItem) action;
			TextView entry = (TextView) LayoutInflater.from(this).inflate(R.layout.page_entry, column, false);
			entry.setText(item.title);
			entry.setOnClickListener(new PageEntryClickListener(this, item));
			column.addView(entry);
		}
		ScrollView scroll = new ScrollView(this);
		scroll.addView(column);
		contentLayout.removeAllViews();
		contentLayout.addView(scroll);
		for (int i = 0; i < pageButtons.getChildCount(); i++) {
			pageButtons.getChildAt(i).setSelected(i == index);
		}
		int width = contentLayout.getWidth();
		if (animate && index != from && width > 0) {
			int direction = index > from ? 1 : -1;
			contentLayout.scrollTo(-direction * width, 0);
			new ProgressUpdateTask(this).execute(new Integer[] { width, direction * Math.max(width / 10, 1) });
		}
	}

	/** A touch on the content closes the open menu. */
	public void handleTouch() {
		if (menuBar.isOpen()) {
			menuBar.toggle();
		}
	}

	/** The menu's action entry reloads the home. */
	@Override
	public void onMenuAction() {
		if (actionItem != null) {
			new HomeLoadTask(this, actionItem).execute();
		}
	}

	public static void setSliding(BaseActivity activity, boolean sliding) {
		activity.sliding = sliding;
	}

	public static void slideBy(BaseActivity activity, int distance) {
		activity.contentLayout.scrollBy(distance, 0);
	}
}
