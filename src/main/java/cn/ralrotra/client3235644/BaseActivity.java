/*
 * Builds one screen from the intent that started it. onCreate reads the "ActionItem" extra and
 * several other extras, then adds the matching views to contentLayout; a HOME action starts
 * HomeLoadTask instead, and showHome lays out a HomeInfo once it is handed one. Hosted views set
 * the public listener fields, and the lifecycle, key, result and options-menu callbacks pass each
 * event to whichever of those is set. showPage rebuilds contentLayout for one home page and can
 * offset it by its width, handing the width and a step to ProgressUpdateTask. The static
 * setSliding and slideBy let outside code set the flag showPage checks and scroll the content.
 */
package cn.ralrotra.client3235644;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.ralrotra.client3235644.component.LayoutRelative;
import cn.ralrotra.client3235644.view.ActionView;
import cn.ralrotra.client3235644.view.BaseMenuBar;
import cn.ralrotra.client3235644.view.InnerWebView;
import cn.ralrotra.client3235644.view.CListMapView;
import cn.ralrotra.client3235644.view.WeShopAroundDetailView;
import cn.ralrotra.client3235644.view.WeShopAroundView;
import cn.ralrotra.client3235644.view.PersonDetailPageView;
import cn.ralrotra.client3235644.view.WeShopFriendDynamicView;
import cn.ralrotra.client3235644.view.CListFullView;
import cn.ralrotra.client3235644.view.CListGridImgTxtView;
import cn.ralrotra.client3235644.view.CListGridView;
import cn.ralrotra.client3235644.view.CListView;
import cn.ralrotra.client3235644.view.CommodityDetailPageView;
import cn.ralrotra.client3235644.view.CShakeView;
import cn.ralrotra.client3235644.view.ContentShowView;
import cn.ralrotra.client3235644.view.MListView;
import cn.ralrotra.client3235644.view.ModulePageView;
import cn.ralrotra.client3235644.view.WeShopLoginView;
import cn.ralrotra.client3235644.view.WeShopMessageHistroyListView;
import cn.ralrotra.client3235644.view.WeShopPersonalCenterView;
import cn.ralrotra.client3235644.view.WeShopUserInfoView;
import cn.ralrotra.client3235644.view.WeiboDetailPageView;
import cn.ralrotra.client3235644.view.WeShopAlbumView;
import cn.ralrotra.client3235644.view.WeShopCommentListView;
import cn.ralrotra.client3235644.view.WeShopDetailPageView;
import cn.ralrotra.client3235644.view.WeShopEvaluationView;
import cn.ralrotra.client3235644.view.WeShopShopHomeView;

import java.util.ArrayList;
import cn.ralrotra.client3235644.view.WeShopCartView;
import cn.ralrotra.client3235644.view.WeShopFinishView;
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
import unnamed.CListMapPauseHelper;
import unnamed.CListMapStateRestorer;
import unnamed.HomeInfo;
import unnamed.HomeLoadTask;
import unnamed.ImageFetcher;
import unnamed.DetailResponse;
import unnamed.DynamicPage;
import unnamed.HomePageResult;
import unnamed.InfoBarLayout;
import unnamed.KeyDownListener;
import unnamed.LoadCallback;
import unnamed.MapDestroyListener;
import unnamed.MapSaveStateListener;
import unnamed.ContentInfo;
import unnamed.ContentMenuController;
import unnamed.DetailData;
import unnamed.ListPage;
import unnamed.MenuBarClickListener;
import unnamed.ModulePage;
import unnamed.OrderEntity;
import unnamed.PageEntryClickListener;
import unnamed.ProgressUpdateTask;
import unnamed.ShopInfo;
import unnamed.ShopListResponse;
import unnamed.UserInfo;

/**
 * The host of the app's screens: a title bar, the slide-out menu, the content layout and, for a
 * home, its pages with their buttons.
 */
public class BaseActivity extends Activity implements BaseMenuBar.MenuListener {
	/**
	 * Every hosted view is added here. showPage, LoginActivity and ManageAccountActivity empty it
	 * with removeAllViews before adding their own.
	 */
	public LayoutRelative contentLayout;
	/**
	 * Tapping the title goes to an ActivityIndexClickListener built with index 0. Its parent also
	 * receives the end view passed to setHeaderTitle(title, endView).
	 */
	public TextView titleView;
	/** Set by a hosted view: hears the keys pressed on this screen. */
	public KeyDownListener keyDownListener;
	/** Set by a hosted view: gets the results handed back to this screen. */
	public ActivityResultListener resultListener;
	/** Set by a hosted map: hear this screen resume, pause, close, save and get back its state. */
	public LoadCallback resumeCallback;
	public CListMapPauseHelper pauseHelper;
	public MapDestroyListener destroyListener;
	public MapSaveStateListener saveStateListener;
	public CListMapStateRestorer stateRestorer;
	/** Set by a hosted content view: fills this screen's options menu. */
	public ContentMenuController menuController;
	/** Loads the hosted views' pictures; placeholder shows until one arrives. */
	public ImageFetcher imageLoader = new ImageFetcher();
	/**
	 * Decoded once in onCreate from R.drawable.content_placeholder.
	 */
	public Bitmap placeholder;
	/**
	 * Display width in pixels, read once in onCreate.
	 */
	public int screenWidth;
	/**
	 * Null when the intent has no such extra. onCreate, hostSocialView and onMenuAction check for
	 * that before reading actionType.
	 */
	public ActionItem actionItem;
	/** The order an order's detail shows (extra "OrderDetail"). */
	public OrderEntity orderDetail;
	/**
	 * The last home given to showHome. While it is null, showPage returns at once.
	 */
	private HomeInfo home;
	/**
	 * Filled in showHome. handleTouch closes it and onMenuAction is its callback.
	 */
	private BaseMenuBar menuBar;
	/**
	 * Opens the menu. showHome hides it when the home's menu list is empty.
	 */
	private View menuButton;
	/**
	 * Holds one button per home page. It is visible only when the home has two or more pages.
	 */
	private LinearLayout pageButtons;
	/**
	 * Index of the page on screen. showPage compares the new index with it to pick the slide
	 * direction.
	 */
	private int pageIndex;
	/**
	 * While true, showPage ignores every call. It changes only through setSliding.
	 */
	private boolean sliding;

	/**
	 * The blocks below test their own extra or action type one after another, so a single intent
	 * can add several views, stacked in contentLayout in this order. Every find and listener setup
	 * comes first because the hosted views are built with this activity.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this activity so MyApplication.exitApp can finish it, and makes it
		// MyApplication.context.
		MyApplication.instance.addActivity(this);
		setContentView(R.layout.base);
		placeholder = BitmapFactory.decodeResource(getResources(), R.drawable.content_placeholder);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		contentLayout = (LayoutRelative) findViewById(R.id.base_content);
		contentLayout.setOnTouchListener(new ActivityTouchListener(this));
		titleView = (TextView) findViewById(R.id.base_title);
		titleView.setOnClickListener(new ActivityIndexClickListener(this, 0));
		menuBar = (BaseMenuBar) findViewById(R.id.base_menubar);
		menuButton = findViewById(R.id.base_menu_button);
		menuButton.setOnClickListener(new MenuBarClickListener(menuBar));
		pageButtons = (LinearLayout) findViewById(R.id.base_page_buttons);
		actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		// Nothing is shown for a home until showHome is called with the loaded HomeInfo.
		// HomeLoadTask runs with this activity and the action.
		if (actionItem != null && actionItem.actionType == ActionLauncher.HOME) {
			new HomeLoadTask(this, actionItem).execute();
		}
		// The action's sourceId is loaded as the page address, and its title goes to the title
		// bar.
		if (actionItem != null && actionItem.actionType == ActionLauncher.INNER_WEB) {
			setHeaderTitle(actionItem.title);
			InnerWebView page = new InnerWebView(this);
			contentLayout.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			page.loadUrl(actionItem.sourceId);
		}
		// A module page (ModulePageLoadTask's) or a content screen that loads itself.
		View content = null;
		// The ModulePage extra wins over the action type: when it is present, no view from the
		// switch is built.
		if (getIntent().hasExtra("ModulePage")) {
			ModulePageView page = new ModulePageView(this);
			page.load(this, actionItem, (ModulePage) getIntent().getSerializableExtra("ModulePage"));
			content = page;
		} else if (actionItem != null) {
			switch (actionItem.actionType) {
			case ActionLauncher.CONTENT:
				content = new ContentShowView(this, actionItem);
				break;
			case ActionLauncher.CONTENT_LIST:
				content = new CListView(this, actionItem);
				break;
			case ActionLauncher.GRID_LIST:
				content = new CListGridView(this, actionItem);
				break;
			case ActionLauncher.GRID_TEXT_LIST:
				content = new CListGridImgTxtView(this, actionItem);
				break;
			case ActionLauncher.FULL_LIST:
				content = new CListFullView(this, actionItem);
				break;
			case ActionLauncher.ITEM_LIST:
				content = new MListView(this, actionItem);
				break;
			case ActionLauncher.SHAKE:
				content = new CShakeView(this, actionItem);
				break;
			case ActionLauncher.ACTION_FORM:
				content = new ActionView(this, actionItem);
				break;
			case ActionLauncher.COMMODITY:
				content = new CommodityDetailPageView(this, actionItem);
				break;
			}
		}
		// content stays null for any action type the switch does not list, and then nothing is
		// added here.
		if (content != null) {
			contentLayout.addView(content, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		}
		// Added on top of whatever is already in the content area when the flag is true.
		if (getIntent().getBooleanExtra("WeShopLogin", false)) {
			contentLayout.addView(new WeShopLoginView(this));
		}
		// One fill-parent params object is shared by the three branches below. Only one of them
		// runs, so it is attached to a single view.
		RelativeLayout.LayoutParams fill = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// The order of the checks sets precedence: ShopList, then AroundShop, then the AroundMap
		// flag.
		if (getIntent().hasExtra("ShopList")) {
			WeShopAroundView around = new WeShopAroundView(this);
			around.setup(this, (ArrayList) getIntent().getSerializableExtra("DistrictList"), actionItem,
					(ShopListResponse) getIntent().getSerializableExtra("ShopList"));
			contentLayout.addView(around, fill);
		} else if (getIntent().hasExtra("AroundShop")) {
			contentLayout.addView(new WeShopAroundDetailView(this, (ShopInfo) getIntent().getSerializableExtra("AroundShop")), fill);
		} else if (getIntent().getBooleanExtra("AroundMap", false)) {
			setHeaderTitle(actionItem.title);
			contentLayout.addView(new CListMapView(this), fill);
		}
		// Social and item views come after the views above, so they are added on top of any
		// already present.
		hostSocialView(getIntent());
		if (actionItem != null) {
			hostView(actionItem.actionType);
		}
		// The order is stored in the public field before the page is constructed; the page
		// receives only this activity.
		orderDetail = (OrderEntity) getIntent().getSerializableExtra("OrderDetail");
		if (orderDetail != null) {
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
	protected void onResume() {
		super.onResume();
		MyApplication.context = this;
		if (resumeCallback != null) {
			resumeCallback.onLoad();
		}
	}

	@Override
	protected void onPause() {
		// The hosted helper pauses before the framework's own pause handling.
		if (pauseHelper != null) {
			pauseHelper.pause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// The listener runs before super.onDestroy, while the activity is not yet torn down.
		if (destroyListener != null) {
			destroyListener.onMapDestroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// super runs first, so the listener adds its state to a bundle the framework has already
		// filled.
		super.onSaveInstanceState(outState);
		if (saveStateListener != null) {
			saveStateListener.onMapSaveState(outState);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// The framework restores its own view state before the hosted restorer reads the bundle.
		super.onRestoreInstanceState(savedInstanceState);
		if (stateRestorer != null) {
			stateRestorer.restoreState(savedInstanceState);
		}
	}

	/** The social screens: by the extras their loader tasks put, or by the action type. */
	private void hostSocialView(Intent intent) {
		// Only the first matching branch runs: the three extras, tested in this order, outrank the
		// three action types.
		if (intent.hasExtra("FriendDynamicList")) {
			WeShopFriendDynamicView dynamics = new WeShopFriendDynamicView(this);
			dynamics.bindDynamics(this, (DynamicPage) intent.getSerializableExtra("FriendDynamicList"));
			contentLayout.addView(dynamics);
		} else if (intent.hasExtra("HomePage")) {
			WeShopPersonalCenterView center = new WeShopPersonalCenterView(this);
			center.bindHomePage(this, actionItem, (HomePageResult) intent.getSerializableExtra("HomePage"));
			contentLayout.addView(center);
		} else if (intent.hasExtra("UserInfo")) {
			WeShopUserInfoView info = new WeShopUserInfoView(this);
			info.bindUserInfo(this, (UserInfo) intent.getSerializableExtra("UserInfo"), intent.getStringExtra("PlusParams"));
			contentLayout.addView(info);
		} else if (actionItem != null && actionItem.actionType == ActionLauncher.MESSAGES) {
			contentLayout.addView(new WeShopMessageHistroyListView(this, actionItem));
		} else if (actionItem != null && actionItem.actionType == ActionLauncher.PERSON_DETAIL) {
			contentLayout.addView(new PersonDetailPageView(this, actionItem));
		} else if (actionItem != null && actionItem.actionType == ActionLauncher.WEIBO_DETAIL) {
			contentLayout.addView(new WeiboDetailPageView(this, actionItem));
		}
	}

	/** A hosted detail page has loaded: the title bar shows its title. */
	public void refresh(DetailResponse response) {
		// response and response.data must be non-null. Only the title changes.
		setHeaderTitle(response.data.title);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true once a controller has filled the menu lets it show; with no controller,
		// the default handling decides.
		if (menuController != null) {
			menuController.bindMenu(menu);
			return true;
		}
		return super.onCreateOptionsMenu(menu);
	}

	/** The item, shop, comment, evaluation and picture views, by the action that opened this screen. */
	private void hostView(int actionType) {
		// COMMENTS and WeShopCommentListView.EVALUATIONS both open the comment list. PICTURES
		// builds the detail page view from the "Pictures" extra's list instead of the action.
		switch (actionType) {
		case ActionLauncher.ITEM_DETAIL:
			contentLayout.addView(new WeShopDetailPageView(this, actionItem));
			break;
		case ActionLauncher.PICTURES:
			contentLayout.addView(new WeShopDetailPageView(this, (ArrayList) getIntent().getSerializableExtra("Pictures")));
			break;
		case ActionLauncher.SHOP_HOME:
			contentLayout.addView(new WeShopShopHomeView(this, actionItem));
			break;
		case ActionLauncher.COMMENTS:
		case WeShopCommentListView.EVALUATIONS:
			contentLayout.addView(new WeShopCommentListView(this, actionItem));
			break;
		case ActionLauncher.EVALUATION:
			contentLayout.addView(new WeShopEvaluationView(this, actionItem));
			break;
		case ActionLauncher.PICK_PHOTO:
			contentLayout.addView(new WeShopAlbumView(this, (String) getIntent().getSerializableExtra("CoverInfo"),
					getIntent().getParcelableArrayListExtra("SelectedPics")));
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The listener only observes the key code. The default handling still runs and supplies
		// the return value.
		if (keyDownListener != null) {
			keyDownListener.onKeyDown(keyCode);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// super runs first; the registered listener then gets the same three arguments unchanged.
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
		// Each call with a view adds another child to the title's parent; nothing removes earlier
		// ones.
		if (endView != null) {
			((ViewGroup) titleView.getParent()).addView(endView);
		}
	}

	/** A content screen's content arrived: its title goes to the title bar. */
	public void showContentInfo(ContentInfo info) {
		// info must be non-null; its title is set even when empty.
		setHeaderTitle(info.title);
	}

	/** A list's page arrived: the list's title, when it has one, goes to the title bar. */
	public void onPageLoaded(ListPage page) {
		// page.title must be non-null. An empty title leaves the current one in place.
		if (!page.title.equals("")) {
			setHeaderTitle(page.title);
		}
	}

	/** A commodity's page arrived (data null: it did not): its title goes to the title bar. */
	public void onDataLoaded(DetailData data) {
		// A null data or an empty commodity title leaves the current title in place.
		if (data != null && !data.commodity.title.equals("")) {
			setHeaderTitle(data.commodity.title);
		}
	}

	/** Shows a loaded home: its title, its menu, a button per page and the first page. */
	public void showHome(HomeInfo home) {
		// The home is kept so later showPage calls can read its pages.
		this.home = home;
		setHeaderTitle(home.title);
		menuBar.setItems(this, home.menu, home.title, this);
		menuButton.setVisibility(home.menu.isEmpty() ? View.GONE : View.VISIBLE);
		// The buttons are rebuilt from scratch, and each carries its page index. With pages [A, B]
		// two buttons appear; with one page the row is hidden.
		pageButtons.removeAllViews();
		for (int i = 0; i < home.pages.size(); i++) {
			Button button = (Button) LayoutInflater.from(this).inflate(R.layout.page_button, pageButtons, false);
			button.setText(((ActionList) home.pages.get(i)).title);
			button.setOnClickListener(new ActivityPageClickListener(this, i));
			pageButtons.addView(button);
		}
		pageButtons.setVisibility(home.pages.size() > 1 ? View.VISIBLE : View.GONE);
		// pageIndex is reset before showPage(0, false), so the first page appears without a slide.
		// With no pages, showPage returns and the content area stays as it was.
		pageIndex = 0;
		showPage(0, false);
	}

	/** Shows page index of the home; animate slides it in from the side it lies on. */
	public void showPage(int index, boolean animate) {
		// Returns when no home is loaded, a slide is under way, or index lies outside 0 to
		// pages.size() - 1.
		if (home == null || sliding || index < 0 || index >= home.pages.size()) {
			return;
		}
		// from keeps the old index so the slide direction can be chosen after pageIndex changes.
		int from = pageIndex;
		pageIndex = index;
		ActionList page = (ActionList) home.pages.get(index);
		LinearLayout column = new LinearLayout(this);
		column.setOrientation(LinearLayout.VERTICAL);
		InfoBarLayout infoBar = new InfoBarLayout(this, this);
		infoBar.titleView.setText(page.title);
		// The info bar's empty view is shown only when the page has no actions.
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
		// The new page replaces everything in contentLayout, including any views onCreate added.
		contentLayout.removeAllViews();
		contentLayout.addView(scroll);
		// Only the button at index is marked selected; all the others are cleared.
		for (int i = 0; i < pageButtons.getChildCount(); i++) {
			pageButtons.getChildAt(i).setSelected(i == index);
		}
		// width is 0 before the first layout pass, so no slide happens then.
		int width = contentLayout.getWidth();
		// Example: going from page 0 to 2 on a 720-pixel layout gives direction 1, scrollTo(-720,
		// 0) and task arguments 720 and 72. Going from 2 to 0 gives scrollTo(720, 0) and 720 and
		// -72. Below 10 pixels, width / 10 is 0, so the step is raised to 1.
		if (animate && index != from && width > 0) {
			int direction = index > from ? 1 : -1;
			contentLayout.scrollTo(-direction * width, 0);
			new ProgressUpdateTask(this).execute(new Integer[] { width, direction * Math.max(width / 10, 1) });
		}
	}

	/** A touch on the content closes the open menu. */
	public void handleTouch() {
		// Only an open menu is toggled, so a touch never opens it.
		if (menuBar.isOpen()) {
			menuBar.toggle();
		}
	}

	/** The menu's action entry reloads the home. */
	@Override
	public void onMenuAction() {
		// Starts a new HomeLoadTask with the action that opened this screen, whatever its type.
		// With no action it does nothing.
		if (actionItem != null) {
			new HomeLoadTask(this, actionItem).execute();
		}
	}

	/**
	 * Sets the private flag from outside. While it is true, showPage drops page changes.
	 */
	public static void setSliding(BaseActivity activity, boolean sliding) {
		activity.sliding = sliding;
	}

	/**
	 * Scrolls the content sideways by distance pixels from its current position, unlike the
	 * absolute scrollTo in showPage.
	 */
	public static void slideBy(BaseActivity activity, int distance) {
		activity.contentLayout.scrollBy(distance, 0);
	}
}
