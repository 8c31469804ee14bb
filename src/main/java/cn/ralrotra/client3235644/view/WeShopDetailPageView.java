/*
 * Builds either an item's page or a grid of buyers' pictures. The item constructor inflates the
 * layout, wires each button to a listener class and hides the page. It then starts a
 * DetailPageLoader with the item's parameters. showDetail later fills in the title, the photo
 * gallery, the price, the favorite state, the cart badge, the shop, the comments, the pictures and
 * the variant choices. The listener classes read and change this page's state through its static
 * getters and setters. That state covers the chosen row, column and variant, the unit price, the
 * reply target and the fold state of the variants' panel. The pictures constructor builds only a
 * grid and leaves the item fields unset.
 */
package cn.ralrotra.client3235644.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsSpinner;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.MyApplication;
import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.component.MyBorderTextView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.AlbumItemClickListener;
import unnamed.AutoScrollRunnable;
import unnamed.DetailCommentListAdapter;
import unnamed.CommentSendClickListener;
import unnamed.ConfigLoadTask;
import unnamed.ContactSellerAltClickListener;
import unnamed.ContactSellerClickListener;
import unnamed.DataLoadTask;
import unnamed.DefaultTabClickListener;
import unnamed.DetailActionClickListener;
import unnamed.DetailDismissDialogListener;
import unnamed.DetailPageLoader;
import unnamed.DetailToggleClickListener;
import unnamed.ExpandToggleClickListener;
import unnamed.FavoriteRequestRunnable;
import unnamed.FirstItemClickListener;
import unnamed.FirstTabClickListener;
import unnamed.ImageGridAdapter;
import unnamed.ItemDetail;
import unnamed.LinkEntry;
import unnamed.LoadingDialog;
import unnamed.PageConfig;
import unnamed.PageHeaderLoader;
import unnamed.PageTouchListener;
import unnamed.PictureClickListener;
import unnamed.ProfileHpClickListener;
import unnamed.ProfileUidClickListener;
import unnamed.RequestClickListener;
import unnamed.SecondItemClickListener;
import unnamed.SecondTabClickListener;
import unnamed.ShopIdClickListener;
import unnamed.SkuExpandClickListener;
import unnamed.SkuSelectClickListener;
import unnamed.SpecSelectClickListener;
import unnamed.ThirdFilterClickListener;
import unnamed.ThirdItemClickListener;
import unnamed.DetailPictureAdapter;

/**
 * An item's page (action type ITEM_DETAIL, its parameters "&ItemID=..."): the item's photos,
 * rolling; its price and favorite; its shop; tabs of comments, buyers' pictures and links; the
 * panel of its variants and count; add to cart and buy; the user's own purchases. With a list of pictures instead, the page
 * of all the buyers' pictures (action type 200002).
 */
public final class WeShopDetailPageView extends FrameLayout implements View.OnClickListener {
	/** The pictures shown on the item's page before "All pictures". */
	private static final int PICTURES_SHOWN = 4;
	/**
	 * Public; the host activity, also returned by getActivity.
	 */
	public BaseActivity context;
	/**
	 * Null until showDetail, and it stays null on the pictures page.
	 */
	public ItemDetail detailData;
	/** This page, while it is to be filled with a detail (null for the pictures' page). */
	public WeShopDetailPageView detailInstance;
	public ConfigLoadTask detailLoadTask;
	public DataLoadTask dataLoadTask;
	public AlbumGallery detailAlbum;
	public boolean scrollBackward;
	public boolean userScrolled;
	/** The variants' panel and its arrow. */
	public View detailExpand;
	public ImageView expandToggle;
	/** True while the variants' panel is folded: the next toggle unfolds it. */
	public boolean folded = true;
	/**
	 * While true, onLayout leaves the panel's translation to the running animation.
	 */
	public boolean animating;
	private Handler handler = new Handler();
	private LoadingDialog loadingDialog;
	private TextView collectText;
	private TextView totalPriceText;
	private TextView skuInfoText;
	private TextView cartCountView;
	private NumberPicker quantityPicker;
	/**
	 * Empty until showSkus, so loops over the buttons before the detail arrives do nothing.
	 */
	private MyBorderTextView[] rowButtons = new MyBorderTextView[0];
	private MyBorderTextView[] columnButtons = new MyBorderTextView[0];
	/**
	 * A value of -1 means no row, column or variant has been chosen yet.
	 */
	private int selectedRow = -1;
	private int selectedColumn = -1;
	private long selectedSkuId = -1;
	/**
	 * Starts as the lowest price in showDetail and is changed through setUnitPrice.
	 */
	private double unitPrice;
	private ListView commentListView;
	private DetailCommentListAdapter commentAdapter;
	private EditText commentInput;
	private View replyContentView;
	private View emptyView;
	private TextView emptyTextView;
	private long replyUserId;
	private String replyTarget = "";
	/**
	 * Index-aligned with tabButtons: 0 comments, 1 pictures, 2 shop.
	 */
	private View[] tabs;
	private View[] tabButtons;

	/** An item's page: loads its detail by the item's parameters. */
	public WeShopDetailPageView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.context = activity;
		// Set only here, so the pictures constructor leaves it null.
		this.detailInstance = this;
		LayoutInflater.from(activity).inflate(R.layout.weshop_detail, this);
		loadingDialog = LoadingDialog.create(activity);
		detailExpand = findViewById(R.id.detail_sku_panel);
		expandToggle = (ImageView) findViewById(R.id.detail_sku_arrow);
		expandToggle.setOnClickListener(new ExpandToggleClickListener(this));
		collectText = (TextView) findViewById(R.id.detail_collect);
		collectText.setOnClickListener(this);
		totalPriceText = (TextView) findViewById(R.id.detail_price);
		skuInfoText = (TextView) findViewById(R.id.detail_sku_info);
		cartCountView = (TextView) findViewById(R.id.detail_cart_count);
		quantityPicker = (NumberPicker) findViewById(R.id.detail_quantity);
		quantityPicker.setMinValue(1);
		// The count ranges from 1 to 99999.
		quantityPicker.setMaxValue(99999);
		commentListView = (ListView) findViewById(R.id.detail_comments);
		commentInput = (EditText) findViewById(R.id.detail_comment_input);
		// This is the same view as commentListView.
		replyContentView = findViewById(R.id.detail_comments);
		emptyView = findViewById(R.id.detail_comments_empty);
		// The empty view and the empty text are one and the same TextView.
		emptyTextView = (TextView) findViewById(R.id.detail_comments_empty);
		findViewById(R.id.detail_comment_send).setOnClickListener(new CommentSendClickListener(this));
		tabs = new View[] { findViewById(R.id.detail_tab_comments), findViewById(R.id.detail_tab_pictures), findViewById(R.id.detail_tab_shop) };
		tabButtons = new View[] { findViewById(R.id.detail_tabbutton_comments), findViewById(R.id.detail_tabbutton_pictures),
				findViewById(R.id.detail_tabbutton_shop) };
		tabButtons[0].setOnClickListener(new DefaultTabClickListener(this));
		tabButtons[1].setOnClickListener(new FirstTabClickListener(this));
		tabButtons[2].setOnClickListener(new SecondTabClickListener(this));
		findViewById(R.id.detail_add_cart).setOnClickListener(new SkuExpandClickListener(this));
		findViewById(R.id.detail_buy).setOnClickListener(new DetailToggleClickListener(this));
		findViewById(R.id.detail_contact_alt).setOnClickListener(new ContactSellerAltClickListener(this));
		findViewById(R.id.detail_request).setOnClickListener(new RequestClickListener(this));
		findViewById(R.id.detail_my_purchases).setOnClickListener(new ThirdFilterClickListener(this));
		// Touches on the activity's content area are routed to this page's touch listener.
		activity.contentLayout.setOndispatchTouchEvent(new PageTouchListener(this));
		commentListView.setEmptyView(emptyView);
		// Needs tabs and tabButtons to be filled above it.
		setTab(0);
		// Shown once its detail is in.
		setVisibility(View.INVISIBLE);
		// The item's page loads with the item's parameters and true; the pictures page passes an
		// empty string and false.
		new DetailPageLoader(this, new PageConfig(item.actionParam, true)).onLoad();
	}

	/** The page of the buyers' pictures (PicItem), each opening its buyer's homepage. */
	public WeShopDetailPageView(BaseActivity activity, ArrayList pictures) {
		// Leaves detailData, the tabs and the variants' panel unset; onLayout's null check covers
		// the panel.
		super(activity);
		this.context = activity;
		GridView grid = new GridView(activity);
		grid.setNumColumns(GridView.AUTO_FIT);
		// For example, a 720-pixel-wide screen gives columns 90 pixels wide.
		grid.setColumnWidth(activity.screenWidth / 8);
		// A null list is shown as an empty grid.
		grid.setAdapter(new DetailPictureAdapter(this, pictures == null ? new ArrayList() : pictures));
		addView(grid);
		activity.setHeaderTitle(activity.getString(R.string.detail_pictures_title));
		new DetailPageLoader(this, new PageConfig("", false)).onLoad();
	}

	/** Fills the page with a loaded detail. */
	public static void showDetail(WeShopDetailPageView view, ItemDetail detail) {
		view.detailData = detail;
		view.setVisibility(View.VISIBLE);
		BaseActivity activity = view.context;
		activity.setHeaderTitle(detail.info.title);
		((TextView) view.findViewById(R.id.detail_title)).setText(detail.info.title);
		// A new gallery is made and added to the album frame on each call.
		view.detailAlbum = new AlbumGallery(activity);
		view.detailAlbum.setAdapter(new ImageGridAdapter(view, detail.info.picList));
		view.detailAlbum.setOnItemClickListener(new AlbumItemClickListener(view));
		FrameLayout album = (FrameLayout) view.findViewById(R.id.detail_album);
		// Multiplies before dividing so the integer math keeps its precision: a 1080-pixel-wide
		// screen gives 1080*739/1000 = 798.
		album.getLayoutParams().height = activity.screenWidth * 739 / 1000;
		album.addView(view.detailAlbum);
		// Rolls only when there are two or more photos; as a daemon, the thread does not keep the
		// process alive.
		if (detail.info.picList.size() > 1) {
			Thread roll = new Thread(new AutoScrollRunnable(view));
			roll.setDaemon(true);
			roll.start();
		}
		// Throws NumberFormatException if the minimum price is not a number.
		view.unitPrice = Double.parseDouble(detail.skuData.priceRange.minPrice);
		// The prices are compared as strings: symbol "$" with min "10" and max "12" shows "$10 -
		// 12", while equal strings show "$10".
		view.totalPriceText.setText(detail.skuData.priceRange.currencySymbol + detail.skuData.priceRange.minPrice
				+ (detail.skuData.priceRange.maxPrice.equals(detail.skuData.priceRange.minPrice) ? "" : " - " + detail.skuData.priceRange.maxPrice));
		view.collectText.setText(detail.collectState.collected ? R.string.collect_done : R.string.detail_collect);
		showCartCount(view.cartCountView);
		// These steps read detailData, which is assigned at the top of this method.
		view.showShop();
		view.showComments();
		view.showPictures();
		view.showSkus();
	}

	/** The cart's badge: the count, shown while the cart holds something. */
	public static void showCartCount(TextView cartCountView) {
		// The text is set even while the badge is hidden.
		cartCountView.setVisibility(MyApplication.cartCount > 0 ? View.VISIBLE : View.GONE);
		cartCountView.setText(MyApplication.cartCount + "");
	}

	private void showShop() {
		TextView shopName = (TextView) findViewById(R.id.detail_shop_name);
		shopName.setText(detailData.shop.name);
		shopName.setOnClickListener(new ShopIdClickListener(this));
		findViewById(R.id.detail_shop_owner).setOnClickListener(new ProfileUidClickListener(this));
		findViewById(R.id.detail_shop_manager).setOnClickListener(new ProfileHpClickListener(this));
		findViewById(R.id.detail_contact).setOnClickListener(new ContactSellerClickListener(this));
		// Index-aligned with linkIds, so at most three links are shown and any further links are
		// ignored.
		View.OnClickListener[] linkListeners = { new FirstItemClickListener(this), new SecondItemClickListener(this), new ThirdItemClickListener(this) };
		int[] linkIds = { R.id.detail_link1, R.id.detail_link2, R.id.detail_link3 };
		for (int i = 0; i < linkIds.length; i++) {
			TextView link = (TextView) findViewById(linkIds[i]);
			link.setVisibility(i < detailData.links.size() ? View.VISIBLE : View.GONE);
			if (i < detailData.links.size()) {
				link.setText(((LinkEntry) detailData.links.get(i)).title);
				link.setOnClickListener(linkListeners[i]);
			}
		}
		TextView action = (TextView) findViewById(R.id.detail_action);
		// The action button is hidden when its title is empty.
		action.setVisibility(detailData.actionItem.title.equals("") ? View.GONE : View.VISIBLE);
		action.setText(detailData.actionItem.title);
		action.setOnClickListener(new DetailActionClickListener(this));
	}

	private void showComments() {
		ArrayList comments = detailData.commentSection.comments;
		commentAdapter = new DetailCommentListAdapter(this, comments);
		commentListView.setAdapter(commentAdapter);
		emptyTextView.setText(R.string.cAlertNoReplyForItemError);
	}

	private void showPictures() {
		// Copies at most four pictures into their own list: 10 pictures shows 4 and the label says
		// 10, while 2 pictures shows both.
		ArrayList shown = new ArrayList(detailData.pictures.subList(0, Math.min(PICTURES_SHOWN, detailData.pictures.size())));
		((GridView) findViewById(R.id.detail_pictures)).setAdapter(new DetailPictureAdapter(this, shown));
		TextView all = (TextView) findViewById(R.id.detail_pictures_all);
		all.setText(context.getString(R.string.detail_pictures_all, detailData.pictures.size()));
		all.setOnClickListener(new PictureClickListener(this));
	}

	private void showSkus() {
		ItemDetail.SkuData skus = detailData.skuData;
		// Each button's position in its array matches its name's index in rows or columns.
		rowButtons = addChoices((LinearLayout) findViewById(R.id.detail_sku_rows), skus.rows, new SkuSelectClickListener(this));
		columnButtons = addChoices((LinearLayout) findViewById(R.id.detail_sku_columns), skus.columns, new SpecSelectClickListener(this));
	}

	private MyBorderTextView[] addChoices(LinearLayout parent, ArrayList names, View.OnClickListener listener) {
		MyBorderTextView[] buttons = new MyBorderTextView[names.size()];
		for (int i = 0; i < buttons.length; i++) {
			// Inflated with attachToRoot false, then added explicitly, so each call returns the
			// button itself.
			buttons[i] = (MyBorderTextView) LayoutInflater.from(context).inflate(R.layout.detail_sku_choice, parent, false);
			buttons[i].setText((String) names.get(i));
			buttons[i].setOnClickListener(listener);
			parent.addView(buttons[i]);
		}
		return buttons;
	}

	/** The favorite's button: adds to the favorites, or removes a favorite item. */
	public void onClick(View v) {
		// The cast gives both branches the type Runnable; a favorite already set runs
		// PageHeaderLoader, otherwise FavoriteRequestRunnable.
		new Thread(detailData.collectState.collected ? (Runnable) new PageHeaderLoader(this) : new FavoriteRequestRunnable(this)).start();
	}

	/** Shows tab index: 0 comments, 1 pictures, 2 shop. */
	public void setTab(int index) {
		// Shows only the tab at index and marks only its button as selected; any other index hides
		// them all.
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
			tabButtons[i].setSelected(i == index);
		}
	}

	/** Moves the variants' panel by one step of its fold animation (delta up when positive). */
	public void setDetailExpandHeight(int delta) {
		// Positive steps lower the translation and lift the panel; negative steps push it down.
		detailExpand.setTranslationY(detailExpand.getTranslationY() - delta);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// A folded panel waits below its place, as far as it is high.
		if (detailExpand != null && folded && !animating) {
			detailExpand.setTranslationY(detailExpand.getHeight());
		}
	}

	/** Enables the columns that have a variant in the chosen row. */
	public static void refreshSpecState(WeShopDetailPageView view) {
		for (int i = 0; i < view.columnButtons.length; i++) {
			// Variants are stored row by row, so with 3 columns, row 1 and column 2 read skus[5];
			// selectedRow must already be 0 or more.
			view.columnButtons[i].setEnabled(view.detailData.skuData.skus[view.selectedRow * view.columnButtons.length + i] != null);
		}
	}

	public static void showMessage(WeShopDetailPageView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.alert).setMessage(message)
				.setPositiveButton(R.string.app_ok, new DetailDismissDialogListener(view)).show();
	}

	/** The photos' gallery, stepped from the rolling thread. */
	public static final class AlbumGallery extends Gallery {
		public AlbumGallery(Context context) {
			super(context);
		}

		/**
		 * Posts the step so it runs on the gallery's own thread, not on the rolling thread.
		 */
		public void scrollToNext() {
			post(new GalleryStep(this, 1));
		}

		public void scrollToPrevious() {
			post(new GalleryStep(this, -1));
		}
	}

	private static final class GalleryStep implements Runnable {
		private AbsSpinner gallery;
		private int step;

		GalleryStep(AbsSpinner gallery, int step) {
			this.gallery = gallery;
			this.step = step;
		}

		public void run() {
			// Steps that fall outside the photos are ignored: with 3 photos, a next from position
			// 2 stays put.
			int position = gallery.getSelectedItemPosition() + step;
			if (position >= 0 && position < gallery.getCount()) {
				gallery.setSelection(position, true);
			}
		}
	}

	public static BaseActivity getActivity(WeShopDetailPageView view) {
		return view.context;
	}

	public static ItemDetail getDetailData(WeShopDetailPageView view) {
		return view.detailData;
	}

	public static Handler getHandler(WeShopDetailPageView view) {
		return view.handler;
	}

	public static LoadingDialog getLoadingDialog(WeShopDetailPageView view) {
		return view.loadingDialog;
	}

	public static long getItemId(WeShopDetailPageView view) {
		// Needs a loaded detail; on the pictures page detailData is null.
		return view.detailData.info.itemId;
	}

	public static ActionItem getBuyAction(WeShopDetailPageView view) {
		return view.detailData.buyAction;
	}

	public static boolean isFolded(WeShopDetailPageView view) {
		return view.folded;
	}

	public static View getSkuPanel(WeShopDetailPageView view) {
		return view.detailExpand;
	}

	public static ImageView getExpandArrow(WeShopDetailPageView view) {
		return view.expandToggle;
	}

	public static TextView getCartCountView(WeShopDetailPageView view) {
		return view.cartCountView;
	}

	public static TextView getCollectText(WeShopDetailPageView view) {
		return view.collectText;
	}

	public static TextView getTotalPriceText(WeShopDetailPageView view) {
		return view.totalPriceText;
	}

	public static TextView getSkuInfoText(WeShopDetailPageView view) {
		return view.skuInfoText;
	}

	public static NumberPicker getQuantityPicker(WeShopDetailPageView view) {
		return view.quantityPicker;
	}

	public static MyBorderTextView[] getRowButtons(WeShopDetailPageView view) {
		return view.rowButtons;
	}

	public static MyBorderTextView[] getColumnButtons(WeShopDetailPageView view) {
		return view.columnButtons;
	}

	public static int getSelectedRow(WeShopDetailPageView view) {
		return view.selectedRow;
	}

	public static void setSelectedRow(WeShopDetailPageView view, int row) {
		view.selectedRow = row;
	}

	public static int getSelectedColumn(WeShopDetailPageView view) {
		return view.selectedColumn;
	}

	public static void setSelectedColumn(WeShopDetailPageView view, int column) {
		view.selectedColumn = column;
	}

	public static long getSkuId(WeShopDetailPageView view) {
		return view.selectedSkuId;
	}

	public static void setSelectedSkuId(WeShopDetailPageView view, long skuId) {
		view.selectedSkuId = skuId;
	}

	public static double getUnitPrice(WeShopDetailPageView view) {
		return view.unitPrice;
	}

	public static void setUnitPrice(WeShopDetailPageView view, double price) {
		view.unitPrice = price;
	}

	/** The photos' gallery is a spinner too: while it is away from its first photo, the page keeps its touches. */
	public static boolean hasAlbumGallery(WeShopDetailPageView view) {
		// False until showDetail has built the gallery.
		return view.detailAlbum != null;
	}

	public static AbsSpinner getAlbumGallery(WeShopDetailPageView view) {
		return view.detailAlbum;
	}

	public static ListView getCommentListView(WeShopDetailPageView view) {
		return view.commentListView;
	}

	public static DetailCommentListAdapter getCommentAdapter(WeShopDetailPageView view) {
		return view.commentAdapter;
	}

	public static void setCommentAdapter(WeShopDetailPageView view, DetailCommentListAdapter adapter) {
		view.commentAdapter = adapter;
	}

	public static EditText getCommentInput(WeShopDetailPageView view) {
		return view.commentInput;
	}

	public static InputMethodManager getInputMethodManager(WeShopDetailPageView view) {
		return (InputMethodManager) view.context.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static View getReplyContentView(WeShopDetailPageView view) {
		return view.replyContentView;
	}

	public static View getEmptyView(WeShopDetailPageView view) {
		return view.emptyView;
	}

	public static TextView getEmptyTextView(WeShopDetailPageView view) {
		return view.emptyTextView;
	}

	public static long getReplyUserId(WeShopDetailPageView view) {
		return view.replyUserId;
	}

	public static void setReplyUserId(WeShopDetailPageView view, long userId) {
		view.replyUserId = userId;
	}

	public static String getReplyTarget(WeShopDetailPageView view) {
		return view.replyTarget;
	}

	public static void setReplyTarget(WeShopDetailPageView view, String target) {
		view.replyTarget = target;
	}
}
