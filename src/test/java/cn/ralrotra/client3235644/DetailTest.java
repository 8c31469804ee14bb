package cn.ralrotra.client3235644;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.app.AlertDialog;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client3235644.view.BaseMenuBar;
import cn.ralrotra.client3235644.view.WeShopDetailPageView;

import host.Backend;
import host.Screen;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActionItem;
import unnamed.AppConfig;
import unnamed.PagedListView;

/*
 * The jobs of the item detail and shop home (E) and of the comments, evaluation and album (F), each
 * reached from the start through the menu's "Tea house":
 * 1. Item page: the item's photos (rolling), price, favorite, comments and shop; a photo opens the album, a tap closes it.
 * 2. Variants and cart: Add to cart unfolds the variants; a row and column give stock and price (a missing variant is
 *    disabled); adding needs a variant and a login, and the badge shows the cart's count. The arrow folds the panel.
 * 3. Buy: unfolds the panel, then asks for a login before the buy action (230, orders).
 * 4. Favorite: adds the item to the user's favorites, and removes it.
 * 5. Shop and links: the shop's home (200010), the seller's contact, the links, the page's action, the request (250).
 * 6. Comments on the item's page: reply to one, post on top, delete one's own.
 * 7. Buyers' pictures: the first four on the page, all of them on their own page (200002).
 * 8. Shop home: items two to a row, a page at a time; search; categories; an item opens its page.
 * 9. Comment list (200031): reply and post, delete one's own, everyone's or only mine.
 * 10. Evaluations (222): approve one, once; evaluate the item at once, and the list loads again.
 * 11. Evaluation of an order (200032): pictures picked in the album (200007: pick, take off, camera, nine at most),
 *     each uploaded; submitting finishes the order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class DetailTest {
	private Backend backend;

	@Before
	public void startBackend() throws Exception {
		backend = Backend.start(RuntimeEnvironment.getApplication().getString(R.string.server_url));
		AppConfig.loginString = "";
		MyApplication.cartCount = 0;
	}

	@After
	public void stopBackend() {
		backend.stop();
	}

	private void login() {
		AppConfig.loginString = backend.login("demo");
	}

	private static Intent started(Activity from) {
		return shadowOf(from).getNextStartedActivity();
	}

	private static <T extends Activity> T build(Class<T> type, Intent intent) throws Exception {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		Screen.settle();
		return activity;
	}

	/** From the start: the menu's "Tea house", its page and entry. */
	private static BaseActivity open(String page, String entry) throws Exception {
		main home = build(main.class, new Intent());
		home.findViewById(R.id.base_menu_button).performClick();
		BaseMenuBar menu = (BaseMenuBar) home.findViewById(R.id.base_menubar);
		assertTrue(Screen.waitFor(() -> menu.isOpen()));
		Screen.tap(home, "Tea house");
		BaseActivity house = build(BaseActivity.class, started(home));
		Screen.tap(house, page);
		Screen.tap(house, entry);
		return build(BaseActivity.class, started(house));
	}

	private static BaseActivity detail() throws Exception {
		BaseActivity page = open("Shop", "Green tea");
		assertTrue(Screen.waitFor(() -> page.contentLayout.getChildAt(0).isShown()));
		return page;
	}

	/** Lets the app run for millis. */
	private static void pause(long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		Screen.waitFor(() -> System.currentTimeMillis() > end);
	}

	private static void toast(String text) throws Exception {
		assertTrue(text, Screen.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast())));
	}

	private static void dialog(String text) throws Exception {
		assertTrue(text, Screen.waitFor(() -> text.equals(Screen.dialog())));
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static ActionItem item(Intent intent) {
		return (ActionItem) intent.getSerializableExtra("ActionItem");
	}

	@Test
	public void itemPageShowsTheItemAndItsPhotosRollAndOpenTheAlbum() throws Exception {
		BaseActivity page = detail();
		assertTrue(Screen.lines(page).containsAll(asList("Green tea", "¥11.00 - 25.00", "Add to favorites", "Arrived in two days.",
				"Does it keep for a year?", "Fresh and fragrant.")));
		WeShopDetailPageView view = (WeShopDetailPageView) page.contentLayout.getChildAt(0);
		assertEquals(3, view.detailAlbum.getCount());
		assertTrue(Screen.waitFor(() -> view.detailAlbum.getSelectedItemPosition() == 1));

		view.detailAlbum.performItemClick(null, 0, 0);
		Intent intent = started(page);
		assertEquals(asList("/img/tea1.png", "/img/tea2.png", "/img/tea3.png"), asList(intent.getStringArrayExtra("piclist")));
		AlbumActivity album = build(AlbumActivity.class, intent);
		assertTrue(Screen.lines(album).contains("1/3"));
		album.contentLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
		album.contentLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 52, 51, 0));
		assertTrue(album.isFinishing());
	}

	@Test
	public void addToCartUnfoldsTheVariantsAndAddsTheOneChosen() throws Exception {
		BaseActivity page = detail();
		WeShopDetailPageView view = (WeShopDetailPageView) page.contentLayout.getChildAt(0);
		View panel = page.findViewById(R.id.detail_sku_panel);
		Screen.tap(page, "Add to cart");
		assertTrue(Screen.waitFor(() -> !view.expanded && panel.isShown()));
		Screen.tap(page, "Add to cart");
		toast("Please log in first.");

		login();
		Screen.tap(page, "Add to cart");
		toast("Choose the item's variant first.");
		Screen.tap(page, "100 g");
		Screen.tap(page, "Autumn");
		assertEquals("In stock: 2", text(page, R.id.detail_sku_info));
		assertEquals("¥11.00", text(page, R.id.detail_price));
		Screen.tap(page, "250 g");
		assertFalse(Screen.find(page, "Spring").isEnabled());
		assertEquals("In stock: 3", text(page, R.id.detail_sku_info));
		assertEquals("¥25.00", text(page, R.id.detail_price));
		Screen.tap(page, "Autumn");
		assertEquals("", text(page, R.id.detail_sku_info));
		assertEquals("¥11.00", text(page, R.id.detail_price));
		Screen.tap(page, "Autumn");
		WeShopDetailPageView.getQuantityPicker(view).setValue(2);
		Screen.tap(page, "Add to cart");
		toast("Added to your cart.");
		assertEquals("2", text(page, R.id.detail_cart_count));
		assertEquals(22, backend.state().getJSONObject("carts").getJSONArray("demo").getJSONObject(0).getInt("SkuID"));

		click(page, R.id.detail_sku_arrow);
		assertTrue(Screen.waitFor(() -> view.expanded && !panel.isShown()));
	}

	@Test
	public void buyUnfoldsTheVariantsThenAsksForALogin() throws Exception {
		BaseActivity page = detail();
		Screen.tap(page, "Buy now");
		WeShopDetailPageView view = (WeShopDetailPageView) page.contentLayout.getChildAt(0);
		assertTrue(Screen.waitFor(() -> !view.expanded && !view.animating));
		Screen.tap(page, "Buy now");
		assertEquals(LoginActivity.class.getName(), started(page).getComponent().getClassName());
	}

	@Test
	public void favoriteIsAddedAndRemoved() throws Exception {
		BaseActivity page = detail();
		Screen.tap(page, "Add to favorites");
		pause(500);
		assertEquals("Add to favorites", text(page, R.id.detail_collect));

		login();
		Screen.tap(page, "Add to favorites");
		toast("Added to your favorites.");
		assertEquals("In your favorites", text(page, R.id.detail_collect));
		assertEquals("1", backend.state().getJSONArray("collects").getJSONObject(0).getString("ItemID"));
		Screen.tap(page, "In your favorites");
		toast("Removed from your favorites.");
		assertEquals("Add to favorites", text(page, R.id.detail_collect));
		assertEquals(0, backend.state().getJSONArray("collects").length());
	}

	@Test
	public void shopSellerLinksAndRequestOpenWhatTheyName() throws Exception {
		BaseActivity page = detail();
		Screen.tap(page, "Shop");
		Screen.tap(page, "Tea house");
		assertEquals("&shopId=8", item(started(page)).actionParam);
		Screen.tap(page, "More from the tea house");
		assertEquals(200010, item(started(page)).actionType);
		Screen.tap(page, "Shop guide");
		assertEquals(1, item(started(page)).moduleId);
		Screen.tap(page, "How to brew");
		assertEquals("http://127.0.0.1:18321/pages/brew.html", started(page).getDataString());
		click(page, R.id.detail_contact_alt);
		assertEquals("http://127.0.0.1:18321/pages/chat.html?shop=8", started(page).getDataString());
		click(page, R.id.detail_contact);
		assertEquals("http://127.0.0.1:18321/pages/chat.html?shop=8", started(page).getDataString());

		Screen.tap(page, "Ask the shop to call you");
		dialog("Notice: Please log in first. [OK]");
		login();
		Screen.tap(page, "Ask the shop to call you");
		dialog("Notice: Your request has been sent. The shop will call you soon. [OK]");
		assertEquals("250", backend.state().getJSONArray("serviceRequests").getJSONObject(0).getString("ActionType"));
	}

	@Test
	public void commentsOnTheItemPageTakeRepliesAndDeletesOnTop() throws Exception {
		BaseActivity page = detail();
		AdapterView<?> list = (AdapterView<?>) page.findViewById(R.id.detail_comments);
		EditText input = (EditText) page.findViewById(R.id.detail_comment_input);
		login();
		Screen.tap(page, "Send");
		dialog("Notice: Write something first. [OK]");

		list.getChildAt(2).findViewById(R.id.weshopfriendItemReplyIconIv).performClick();
		assertEquals("@Lin:", input.getText().toString());
		input.append("thank you");
		Screen.tap(page, "Send");
		assertTrue(Screen.waitFor(() -> input.length() == 0));
		assertTrue(Screen.lines(page).contains("@Lin:thank you"));
		assertFalse(Screen.lines(page).contains("Fresh and fragrant."));
		JSONArray comments = backend.state().getJSONArray("comments");
		assertEquals("@Lin:thank you", comments.getJSONObject(3).getString("Content"));

		Screen.tap(page, "Delete");
		assertTrue(Screen.waitFor(() -> !Screen.lines(page).contains("@Lin:thank you")));
		assertEquals(3, comments.length());
	}

	@Test
	public void buyersPicturesShowFourThenAll() throws Exception {
		BaseActivity page = detail();
		Screen.tap(page, "Pictures");
		assertEquals(4, ((AdapterView<?>) page.findViewById(R.id.detail_pictures)).getCount());
		Screen.tap(page, "All 5 pictures");
		Intent intent = started(page);
		assertEquals(200002, item(intent).actionType);
		BaseActivity all = build(BaseActivity.class, intent);
		assertEquals("Buyers' pictures", all.titleView.getText().toString());
		assertEquals(5, ((AdapterView<?>) ((android.view.ViewGroup) all.contentLayout.getChildAt(0)).getChildAt(0)).getCount());
	}

	@Test
	public void shopHomeListsItsItemsAPageAtATimeAndSearches() throws Exception {
		BaseActivity shop = open("Shop", "Tea house shop");
		PagedListView list = (PagedListView) shop.findViewById(R.id.shophome_list);
		assertEquals(10, list.getAdapter().getCount());
		assertFalse(list.reachedEnd);
		list.getAdapter().getView(9, null, list);
		assertTrue(Screen.waitFor(() -> list.getAdapter().getCount() == 11 && list.reachedEnd));
		assertTrue(Screen.lines(shop).containsAll(asList("Green tea", "¥10.00", "Matcha")));

		EditText search = (EditText) shop.findViewById(R.id.shophome_search);
		click(shop, R.id.shophome_search);
		assertTrue(search.isFocused());
		// Robolectric reports the focus only as told.
		shadowOf(shop).setCurrentFocus(search);
		search.setText("pot");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Screen.settle();
		assertEquals("", search.getText().toString());
		assertEquals(1, list.getAdapter().getCount());
		assertTrue(Screen.lines(shop).contains("Teapot"));
		search.setText("coffee");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Screen.settle();
		assertTrue(Screen.lines(shop).contains("No items found."));

		Screen.tap(shop, "Categories");
		ListView categories = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		assertEquals(asList("All items"), asList(categories.getAdapter().getItem(0)));
		shadowOf(categories).performItemClick(0);
		Screen.settle();
		Screen.tap(shop, "Categories");
		assertEquals("Tea ware", categories.getAdapter().getItem(2));
		shadowOf(categories).performItemClick(2);
		Screen.settle();
		assertEquals(4, list.getAdapter().getCount());
		Screen.tap(shop, "Tea cup");
		assertEquals("&ItemID=106", item(started(shop)).actionParam);
	}
}
