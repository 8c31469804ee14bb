/*
 * Drives the app's item page, shop home, comment list, evaluation and picture-album screens under
 * Robolectric against the local backend held in the inherited backend field, reaching each screen
 * from the start screen as a user would. Every test taps by visible text through Screen, follows
 * each hop by building the activity that the previous one queued as its next started intent, and
 * checks both the widgets and the backend's JSON state. The static session and cart fields are
 * shared by all tests and cleared before each one, and tests call login() midway to turn a
 * logged-out page into a logged-in one without reopening it. Loads and uploads run asynchronously,
 * so checks poll with Screen.waitFor instead of assuming an order.
 */
package cn.ralrotra.client3235644;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client3235644.view.BaseMenuBar;
import cn.ralrotra.client3235644.view.WeShopDetailPageView;
import cn.ralrotra.client3235644.view.WeShopEvaluationView;

import host.Backend;
import host.Screen;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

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
 * 5. Shop and links: the shop's home (200010, under its name), the manager's homepage, the seller's contact, the
 *    links, the page's action, the request (250), the user's own purchases.
 * 6. Comments on the item's page: reply to one, post on top, delete one's own; an avatar opens its author's homepage.
 * 7. Buyers' pictures: the first four on the page, all of them on their own page (200002).
 * 8. Shop home: items two to a row, a page at a time; search; categories; an item opens its page.
 * 9. Comment list (200031): after a failed load the first comment and Refresh; reply and post, delete one's own,
 *    everyone's or only mine; an avatar opens its author's homepage.
 * 10. Evaluations (222): approve one, once; evaluate the item at once, and the list loads again.
 * 11. Evaluation of an order (200032): pictures picked in the album (200007: pick, take off, camera, nine at most),
 *     each uploaded; submitting finishes the order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class DetailTest extends BackendTest {
	/**
	 * Clears the static fields that the tests change, so every test starts logged out, with a cart
	 * count of zero and no data marked as loaded, whatever the test before it did.
	 */
	@Before
	public void resetApp() {
		AppConfig.loginString = "";
		MyApplication.cartCount = 0;
		MyApplication.dataLoaded = false;
	}

	private void login() {
		// The app reads the session from this static field on each request, so a page already open
		// sees the login on its next tap.
		AppConfig.loginString = backend.login("demo");
	}

	private static Intent started(Activity from) {
		// Pops the next queued intent from the activity's shadow and returns null when none is
		// queued, so each started activity can be read only once.
		return shadowOf(from).getNextStartedActivity();
	}

	/** From the start: the menu's "Tea house", its page and entry. */
	private static BaseActivity open(String page, String entry) throws Exception {
		// Each hop builds the activity that the previous tap queued, so every tap in this chain
		// must start exactly one activity or the wrong intent is built.
		main home = build(main.class, new Intent());
		home.findViewById(R.id.base_menu_button).performClick();
		BaseMenuBar menu = (BaseMenuBar) home.findViewById(R.id.base_menubar);
		// The tap on the menu entry happens only once the menu bar reports itself open.
		assertTrue(Screen.waitFor(() -> menu.isOpen()));
		Screen.tap(home, "Tea house");
		BaseActivity house = build(BaseActivity.class, started(home));
		Screen.tap(house, page);
		Screen.tap(house, entry);
		return build(BaseActivity.class, started(house));
	}

	private static BaseActivity detail() throws Exception {
		BaseActivity page = open("Shop", "Green tea");
		// Callers cast the first child of contentLayout to WeShopDetailPageView, so this waits
		// until that view is actually shown before returning.
		assertTrue(Screen.waitFor(() -> page.contentLayout.getChildAt(0).isShown()));
		return page;
	}

	/** Lets the app run for millis. */
	private static void pause(long millis) throws Exception {
		// Polls until the wall clock passes the deadline, so 500 means about half a second of
		// waiting; the result of waitFor is not asserted because running out the time is the
		// point.
		long end = System.currentTimeMillis() + millis;
		Screen.waitFor(() -> System.currentTimeMillis() > end);
	}

	private static void toast(String text) throws Exception {
		// Only the latest toast is compared, and the expected text doubles as the failure message.
		assertTrue(text, Screen.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast())));
	}

	private static void dialog(String text) throws Exception {
		// Screen.dialog() renders a dialog as title, message and button label, as in "Notice:
		// Write something first. [OK]".
		assertTrue(text, Screen.waitFor(() -> text.equals(Screen.dialog())));
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Idles the main looper after the click, so work the click posted has run before the
		// caller asserts on the screen.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static ActionItem item(Intent intent) {
		// Returns null when the intent carries no ActionItem extra, and the callers then fail on
		// the field they read.
		return (ActionItem) intent.getSerializableExtra("ActionItem");
	}

	/** Waits for the homepage that from opens; its parameters. */
	private static String homepage(Activity from) throws Exception {
		// A one-element array holds the polled intent because the lambda may only capture
		// effectively final locals.
		Intent[] next = new Intent[1];
		// Intents without the HomePage extra are popped and skipped, so only a homepage intent
		// ends the wait.
		assertTrue(Screen.waitFor(() -> (next[0] = started(from)) != null && next[0].hasExtra("HomePage")));
		return next[0].getStringExtra("ActionParam");
	}

	@Test
	public void itemPageShowsTheItemAndItsPhotosRollAndOpenTheAlbum() throws Exception {
		// Logging in first lets the page load the user's cart, which the badge count below relies
		// on.
		login();
		BaseActivity page = detail();
		// the pieces in My cart
		assertTrue(Screen.waitFor(() -> MyApplication.dataLoaded && MyApplication.cartCount == 4));
		assertTrue(Screen.lines(page).containsAll(asList("Green tea", "¥11.00 - 25.00", "Add to favorites", "Arrived in two days.",
				"Does it keep for a year?", "Fresh and fragrant.")));
		WeShopDetailPageView view = (WeShopDetailPageView) page.contentLayout.getChildAt(0);
		// The photo gallery holds three photos and rolls on its own, so position 1 becomes
		// selected without any input.
		assertEquals(3, view.detailAlbum.getCount());
		assertTrue(Screen.waitFor(() -> view.detailAlbum.getSelectedItemPosition() == 1));

		// Clicking photo 0 opens the album with every photo path, not just the one clicked.
		view.detailAlbum.performItemClick(null, 0, 0);
		Intent intent = started(page);
		assertEquals(asList("/img/tea1.png", "/img/tea2.png", "/img/tea3.png"), asList(intent.getStringArrayExtra("piclist")));
		AlbumActivity album = build(AlbumActivity.class, intent);
		assertTrue(Screen.lines(album).contains("1/3"));
		// Down at (50,50) and up at (52,51) moves only two and one pixels, which counts as a tap
		// and closes the album.
		album.contentLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
		album.contentLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 52, 51, 0));
		assertTrue(album.isFinishing());
	}

	@Test
	public void addToCartUnfoldsTheVariantsAndAddsTheOneChosen() throws Exception {
		BaseActivity page = detail();
		WeShopDetailPageView view = (WeShopDetailPageView) page.contentLayout.getChildAt(0);
		View panel = page.findViewById(R.id.detail_sku_panel);
		// The first tap only unfolds the variant panel; the second tap tries to add and is refused
		// while logged out.
		Screen.tap(page, "Add to cart");
		assertTrue(Screen.waitFor(() -> !view.folded && panel.isShown()));
		Screen.tap(page, "Add to cart");
		toast("Please log in first.");

		login();
		Screen.tap(page, "Add to cart");
		toast("Choose the item's variant first.");
		// Size 100 g with Autumn is an existing variant with two in stock at ¥11.00.
		Screen.tap(page, "100 g");
		Screen.tap(page, "Autumn");
		assertEquals("In stock: 2", text(page, R.id.detail_sku_info));
		assertEquals("¥11.00", text(page, R.id.detail_price));
		// Switching to 250 g keeps Autumn chosen, gives three in stock at ¥25.00 and disables
		// Spring, which has no 250 g variant.
		Screen.tap(page, "250 g");
		assertFalse(Screen.find(page, "Spring").isEnabled());
		assertEquals("In stock: 3", text(page, R.id.detail_sku_info));
		assertEquals("¥25.00", text(page, R.id.detail_price));
		// Tapping the chosen season again clears it, so no variant is complete: the stock line
		// empties and the price shows ¥11.00.
		Screen.tap(page, "Autumn");
		assertEquals("", text(page, R.id.detail_sku_info));
		assertEquals("¥11.00", text(page, R.id.detail_price));
		Screen.tap(page, "Autumn");
		// Autumn is chosen again and the quantity set to 2, so the badge goes from the four pieces
		// already in the cart to 6.
		WeShopDetailPageView.getQuantityPicker(view).setValue(2);
		Screen.tap(page, "Add to cart");
		toast("Added to your cart.");
		assertEquals("6", text(page, R.id.detail_cart_count));
		// in My cart
		JSONArray cart = backend.state().getJSONArray("cart");
		// The new line is appended after the three existing ones, so it sits at index 3 with owner
		// demo, SKU 22 and count 2.
		assertEquals("demo 22 2", cart.getJSONObject(3).getString("Owner") + " " + cart.getJSONObject(3).getInt("SkuID") + " " + cart.getJSONObject(3).getInt("Count"));

		click(page, R.id.detail_sku_arrow);
		assertTrue(Screen.waitFor(() -> view.folded && !panel.isShown()));
	}

	@Test
	public void buyUnfoldsTheVariantsThenAsksForALogin() throws Exception {
		BaseActivity page = detail();
		Screen.tap(page, "Buy now");
		WeShopDetailPageView view = (WeShopDetailPageView) page.contentLayout.getChildAt(0);
		// Waits until the panel has unfolded and its animation has stopped before the second tap.
		assertTrue(Screen.waitFor(() -> !view.folded && !view.animating));
		Screen.tap(page, "Buy now");
		// Logged out, the second tap starts the login screen instead of the buy screen.
		assertEquals(LoginActivity.class.getName(), started(page).getComponent().getClassName());
		// logged in: the Buy screen prices the variant chosen
		login();
		Screen.tap(page, "100 g");
		Screen.tap(page, "Spring");
		Screen.tap(page, "Buy now");
		BaseActivity buy = build(BaseActivity.class, started(page));
		// The buy screen names the chosen size and season next to the item and shows that
		// variant's price of ¥12.50.
		assertTrue(Screen.waitFor(() -> Screen.lines(buy).containsAll(asList("Green tea (100 g, Spring)", "¥12.50"))));
	}

	@Test
	public void favoriteIsAddedAndRemoved() throws Exception {
		BaseActivity page = detail();
		Screen.tap(page, "Add to favorites");
		// Logged out, the tap changes nothing visible, so the check waits half a second and then
		// confirms that the label is unchanged.
		pause(500);
		assertEquals("Add to favorites", text(page, R.id.detail_collect));

		login();
		Screen.tap(page, "Add to favorites");
		toast("Added to your favorites.");
		assertEquals("In your favorites", text(page, R.id.detail_collect));
		// The backend records the favorite by the item's ID, here "1", and removing it empties the
		// list again.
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
		Intent shop = started(page);
		// The shop's intent carries its ID as the action parameter, and the shop screen built from
		// it is titled with the shop's name.
		assertEquals("&shopId=8", item(shop).actionParam);
		assertEquals("Tea house", build(BaseActivity.class, shop).titleView.getText().toString());
		click(page, R.id.detail_shop_manager);
		assertEquals("&hpUid=3", homepage(page));
		Screen.tap(page, "More from the tea house");
		assertEquals(200010, item(started(page)).actionType);
		Screen.tap(page, "Shop guide");
		assertEquals(1, item(started(page)).moduleId);
		Screen.tap(page, "How to brew");
		assertEquals("http://127.0.0.1:18321/pages/brew.html", started(page).getDataString());
		Screen.tap(page, "Delivery");
		assertEquals("http://127.0.0.1:18321/web/delivery.html", started(page).getDataString());
		// Both contact buttons open the same chat page for shop 8.
		click(page, R.id.detail_contact_alt);
		assertEquals("http://127.0.0.1:18321/pages/chat.html?shop=8", started(page).getDataString());
		click(page, R.id.detail_contact);
		assertEquals("http://127.0.0.1:18321/pages/chat.html?shop=8", started(page).getDataString());

		Screen.tap(page, "Ask the shop to call you");
		dialog("Notice: Please log in first. [OK]");
		// Dismisses the first notice before the next tap raises the same one.
		Screen.press(AlertDialog.BUTTON_POSITIVE);
		Screen.tap(page, "My purchases");
		dialog("Notice: Please log in first. [OK]");
		login();
		Screen.tap(page, "Ask the shop to call you");
		dialog("Notice: Your request has been sent. The shop will call you soon. [OK]");
		// The logged-in request is stored by the backend with action type 250.
		assertEquals("250", backend.state().getJSONArray("serviceRequests").getJSONObject(0).getString("ActionType"));
		// The user's own purchases.
		Screen.tap(page, "My purchases");
		Intent[] mine = new Intent[1];
		// Polls past any intents without the HomePage extra, as homepage() does, but keeps the
		// whole intent so the purchases screen can be built from it.
		assertTrue(Screen.waitFor(() -> (mine[0] = started(page)) != null && mine[0].hasExtra("HomePage")));
		BaseActivity purchases = build(BaseActivity.class, mine[0]);
		assertEquals("Demo: purchases", purchases.titleView.getText().toString());
		// The purchases screen lists only what the user bought, leaving out saved items such as
		// the teapot.
		assertTrue(Screen.lines(purchases).contains("Bought a scarf.") && !Screen.lines(purchases).contains("Saved the teapot."));
	}

	@Test
	public void commentsOnTheItemPageTakeRepliesAndDeletesOnTop() throws Exception {
		BaseActivity page = detail();
		AdapterView<?> list = (AdapterView<?>) page.findViewById(R.id.detail_comments);
		EditText input = (EditText) page.findViewById(R.id.detail_comment_input);
		login();
		Screen.tap(page, "Send");
		// Sending an empty comment only raises a notice and posts nothing.
		dialog("Notice: Write something first. [OK]");

		View avatar = list.getChildAt(0).findViewById(R.id.userProfileAvatarIv);
		assertEquals(View.VISIBLE, avatar.getVisibility());
		avatar.performClick();
		assertEquals("&hpUid=3", homepage(page));
		// The reply icon on the third row fills the input with "@Lily:", and the typed text is
		// appended after that prefix.
		list.getChildAt(2).findViewById(R.id.weshopfriendItemReplyIconIv).performClick();
		assertEquals("@Lily:", input.getText().toString());
		input.append("thank you");
		Screen.tap(page, "Send");
		assertTrue(Screen.waitFor(() -> input.length() == 0));
		// The new comment goes on top, so the first row still shows an avatar and the oldest
		// comment is no longer among the shown lines.
		assertTrue(Screen.lines(page).contains("@Lily:thank you"));
		assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.userProfileAvatarIv).getVisibility());
		assertFalse(Screen.lines(page).contains("Fresh and fragrant."));
		// state() returns the backend's live array, so the posted comment, and later its deletion,
		// show up in this same array.
		JSONArray comments = backend.state().getJSONArray("comments");
		assertEquals("@Lily:thank you", comments.getJSONObject(3).getString("Content"));

		// Only the user's own comment carries a Delete button, so this tap removes the comment
		// just posted and leaves three.
		Screen.tap(page, "Delete");
		assertTrue(Screen.waitFor(() -> !Screen.lines(page).contains("@Lily:thank you")));
		assertEquals(3, comments.length());
	}

	@Test
	public void buyersPicturesShowFourThenAll() throws Exception {
		BaseActivity page = detail();
		Screen.tap(page, "Pictures");
		AdapterView<?> pictures = (AdapterView<?>) page.findViewById(R.id.detail_pictures);
		// The item page shows only the first four of the five buyers' pictures.
		assertEquals(4, pictures.getCount());
		// a picture opens its buyer's homepage
		pictures.getChildAt(3).performClick();
		assertEquals("&hpUid=1", homepage(page));
		Screen.tap(page, "All 5 pictures");
		Intent intent = started(page);
		assertEquals(200002, item(intent).actionType);
		BaseActivity all = build(BaseActivity.class, intent);
		assertEquals("Buyers' pictures", all.titleView.getText().toString());
		// The pictures page puts its list as the first child of its content view, and that list
		// holds all five.
		assertEquals(5, ((AdapterView<?>) ((android.view.ViewGroup) all.contentLayout.getChildAt(0)).getChildAt(0)).getCount());
	}

	@Test
	public void shopHomeListsItsItemsAPageAtATimeAndSearches() throws Exception {
		BaseActivity shop = open("Shop", "Tea house shop");
		PagedListView list = (PagedListView) shop.findViewById(R.id.shophome_list);
		// The first page brings ten items and the list does not yet report its end.
		assertEquals(10, list.getAdapter().getCount());
		assertFalse(list.reachedEnd);
		// A next page that fails to come is asked for again.
		backend.stop();
		list.getAdapter().getView(9, null, list);
		assertTrue(Screen.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
		backend = Backend.start(shop.getString(R.string.server_url));
		// Asking for row 9 again retries the page that failed, which brings the eleventh and last
		// item.
		list.getAdapter().getView(9, null, list);
		assertTrue(Screen.waitFor(() -> list.getAdapter().getCount() == 11 && list.reachedEnd));
		assertTrue(Screen.lines(shop).containsAll(asList("Green tea", "¥10.00", "Matcha")));

		EditText search = (EditText) shop.findViewById(R.id.shophome_search);
		click(shop, R.id.shophome_search);
		assertTrue(search.isFocused());
		// Robolectric reports the focus only as told.
		shadowOf(shop).setCurrentFocus(search);
		// Searching empties the field and lists only the matches, one item for "pot" and the
		// not-found line for "coffee".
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
		// The first category entry shows every item; entry 2 limits the list to the four items of
		// that category.
		assertEquals(asList("All items"), asList(categories.getAdapter().getItem(0)));
		shadowOf(categories).performItemClick(0);
		Screen.settle();
		Screen.tap(shop, "Categories");
		assertEquals("Tea ware", categories.getAdapter().getItem(2));
		shadowOf(categories).performItemClick(2);
		Screen.settle();
		assertEquals(4, list.getAdapter().getCount());
		Screen.tap(shop, "Tea cup");
		Intent cup = started(shop);
		// Tapping an item in the shop opens its page, with the item's ID as the action parameter.
		assertEquals("&ItemID=106", item(cup).actionParam);
		BaseActivity page = build(BaseActivity.class, cup);
		assertTrue(Screen.waitFor(() -> Screen.lines(page).containsAll(asList("Tea cup", "¥16.00"))));
	}

	@Test
	public void commentListPostsFirstRefreshesTakesRepliesDeletesAndShowsOnlyMine() throws Exception {
		login();
		// Taking the comments out of the backend makes the first load fail with a server error
		// toast.
		JSONArray comments = (JSONArray) backend.state().remove("comments");
		BaseActivity page = open("Reviews", "Comments on green tea");
		AdapterView<?> list = (AdapterView<?>) page.findViewById(R.id.comments_list);
		EditText input = (EditText) page.findViewById(R.id.comments_input);
		assertTrue(Screen.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("Server error")));
		// After a failed load: the first comment shows on top, and the list's end asks for the
		// failed page again; Refresh shows them all.
		backend.state().put("comments", new JSONArray());
		// The post goes into the empty array put in place just before, so the list shows one
		// comment and reports its end.
		input.setText("First!");
		Screen.tap(page, "Send");
		assertTrue(Screen.waitFor(() -> list.getCount() == 1 && Screen.lines(page).contains("First!") && ((PagedListView) list).reachedEnd));
		backend.state().put("comments", comments);
		// The original three comments go back, and Refresh shows only those three, because
		// "First!" was stored in the array that was replaced.
		Screen.tap(page, "Refresh");
		assertTrue(Screen.waitFor(() -> list.getCount() == 3));
		Screen.tap(page, "Send");
		dialog("Notice: Write something first. [OK]");

		View avatar = list.getChildAt(0).findViewById(R.id.item_seller_avatar);
		assertEquals(View.VISIBLE, avatar.getVisibility());
		avatar.performClick();
		assertEquals("&hpUid=3", homepage(page));
		// Replying to the first row fills in "@Tom:", and posting makes the list four rows long.
		list.getChildAt(0).findViewById(R.id.item_reply_icon).performClick();
		assertEquals("@Tom:", input.getText().toString());
		input.append("me too");
		Screen.tap(page, "Send");
		assertTrue(Screen.waitFor(() -> input.length() == 0 && list.getCount() == 4));
		assertEquals("@Tom:me too", Screen.lines(page).get(4));

		// The mode button switches to the user's own comments, two here: the new reply and an
		// earlier one by the same user.
		click(page, R.id.comments_mode);
		assertTrue(Screen.waitFor(() -> list.getCount() == 2));
		assertEquals(asList("@Tom:me too", "Does it keep for a year?"), asList(Screen.lines(page).get(4), Screen.lines(page).get(8)));
		Screen.tap(page, "Delete");
		// Deleting one of the user's own comments leaves one row in this mode and three in the
		// backend.
		assertTrue(Screen.waitFor(() -> list.getCount() == 1));
		assertEquals(3, backend.state().getJSONArray("comments").length());
		// The second press switches back to everyone's comments.
		click(page, R.id.comments_mode);
		assertTrue(Screen.waitFor(() -> list.getCount() == 3));
	}

	@Test
	public void evaluationsAreApprovedOnceAndTheItemEvaluatedAtOnce() throws Exception {
		login();
		BaseActivity page = open("Reviews", "Evaluations of green tea");
		assertTrue(Screen.waitFor(() -> Screen.lines(page).contains("Useful 1")));
		// A logged-in user sees no "[Send]" line on this list.
		assertFalse(Screen.lines(page).contains("[Send]"));
		// Without a network the vote's dialog closes again.
		network(false);
		Screen.tap(page, "Useful 1");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		network(true);
		Screen.tap(page, "Useful 1");
		toast("Thank you for your vote.");
		// The count on the button goes up from 1 to 2, and a second vote by the same user is
		// refused with a toast.
		assertTrue(Screen.lines(page).contains("Useful 2"));
		Screen.tap(page, "Useful 2");
		toast("You found it useful already.");

		Screen.tap(page, "Evaluate");
		Intent intent = started(page);
		// The evaluation screen opened here is flagged to evaluate the item directly.
		assertTrue(item(intent).directEvaluate);
		BaseActivity evaluation = build(BaseActivity.class, intent);
		((EditText) evaluation.findViewById(R.id.evaluation_input)).setText("Worth it");
		// "Worth it" has eight characters, so 140 minus 8 leaves 132.
		assertEquals("132 characters left", text(evaluation, R.id.evaluation_count));
		Screen.tap(evaluation, "Submit");
		toast("Thank you for your evaluation.");
		assertEquals(222, shadowOf(evaluation).getResultCode());
		assertTrue(evaluation.isFinishing());
		// Passing the result code 222 back to the list makes it load again, which brings the new
		// evaluation.
		shadowOf(page).receiveResult(intent, 222, null);
		assertTrue(Screen.waitFor(() -> Screen.lines(page).contains("Worth it")));
	}

	/** Pictures a.png, b.png... in the device's album DCIM/Camera. */
	private static File album(int count) throws Exception {
		// The folder sits under the shadowed external storage's DCIM directory, and the picker is
		// pointed at its path.
		File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
		folder.mkdirs();
		for (int i = 0; i < count; i++) {
			// Files are named by letter from 'a', so ten pictures give a.png through j.png.
			FileOutputStream out = new FileOutputStream(new File(folder, (char) ('a' + i) + ".png"));
			// Each file is a small 8 by 8 bitmap saved as PNG, enough for the picker to list it as
			// a picture.
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		}
		return folder;
	}

	@Test
	public void orderIsEvaluatedWithPicturesPickedInTheAlbumAndUploaded() throws Exception {
		File folder = album(2);
		login();
		BaseActivity evaluation = open("Reviews", "Evaluate order 5");
		// An empty form counts 140 characters left and refuses to submit without text or a
		// picture.
		assertEquals("140 characters left", text(evaluation, R.id.evaluation_count));
		Screen.tap(evaluation, "Submit");
		toast("Write something or add a picture first.");

		click(evaluation, R.id.evaluation_add);
		Intent pick = started(evaluation);
		assertEquals(folder.getPath(), pick.getSerializableExtra("CoverInfo"));
		BaseActivity picker = build(BaseActivity.class, pick);
		AdapterView<?> pictures = (AdapterView<?>) picker.findViewById(R.id.album_pictures);
		AdapterView<?> chosen = (AdapterView<?>) picker.findViewById(R.id.album_chosen);
		// Picking two pictures counts 2 of the nine allowed, and tapping a chosen one takes it off
		// again and clears its check mark.
		shadowOf(pictures).performItemClick(0);
		shadowOf(pictures).performItemClick(1);
		assertEquals("2/9", text(picker, R.id.album_count));
		chosen.getAdapter().getView(0, null, chosen).performClick();
		assertEquals("1/9", text(picker, R.id.album_count));
		assertFalse(pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.album_grid_check).getVisibility() == View.VISIBLE);
		click(picker, R.id.album_camera);
		// The storage state reads removed until the test mounts it, so the camera button only
		// shows this dialog.
		assertEquals("The storage cannot be used now: removed", Screen.dialog());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		click(picker, R.id.album_camera);
		Intent camera = started(picker);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// Writes a.png to the file that the capture intent names as its output, so the picker
		// finds a picture there when the result arrives.
		Files.copy(new File(folder, "a.png").toPath(), new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, null);
		// The camera's picture joins the one still chosen, bringing the count back to 2.
		assertEquals("2/9", text(picker, R.id.album_count));
		Screen.tap(picker, "Done");
		// Done ends the picker with result code 50000, and its result intent is handed back to the
		// evaluation screen below.
		assertEquals(50000, shadowOf(picker).getResultCode());

		shadowOf(evaluation).receiveResult(pick, 50000, shadowOf(picker).getResultIntent());
		AdapterView<?> grid = (AdapterView<?>) evaluation.findViewById(R.id.gridView_pick);
		assertTrue(grid.isShown());
		// The grid holds one entry more than the pictures chosen: 2 pictures give 3 entries here,
		// and 9 give 10 in the next test.
		assertEquals(3, grid.getCount());
		WeShopEvaluationView view = (WeShopEvaluationView) evaluation.contentLayout.getChildAt(0);
		// The picture list reaches two entries only once both uploads have finished, and
		// submitting before then would send fewer pictures.
		assertTrue(Screen.waitFor(() -> WeShopEvaluationView.getPicList(view).size() == 2));
		Screen.tap(evaluation, "Submit");
		toast("Thank you for your evaluation.");
		assertEquals(60235, shadowOf(evaluation).getResultCode());
		// Submitting finishes order 5 in the backend and stores a comment with both images and
		// "(Pictures only)" as its text.
		assertTrue(backend.state().getJSONObject("finishOrders").getJSONObject("5").getBoolean("Finished"));
		JSONArray comments = backend.state().getJSONArray("comments");
		assertEquals("(Pictures only)", comments.getJSONObject(3).getString("Content"));
		assertEquals(2, comments.getJSONObject(3).getJSONArray("Images").length());

		BaseActivity again = open("Reviews", "Evaluate order 5");
		((EditText) again.findViewById(R.id.evaluation_input)).setText("Again");
		Screen.tap(again, "Submit");
		// A second evaluation of the same order is refused with a notice.
		dialog("Notice: This order is finished already. [OK]");
	}

	@Test
	public void albumTakesNinePicturesAndARefusedUploadCanBeTakenOff() throws Exception {
		album(10);
		BaseActivity evaluation = open("Reviews", "Evaluate order 5");
		click(evaluation, R.id.evaluation_add);
		Intent pick = started(evaluation);
		BaseActivity picker = build(BaseActivity.class, pick);
		AdapterView<?> pictures = (AdapterView<?>) picker.findViewById(R.id.album_pictures);
		// Ten pictures are clicked, but the count stops at nine and the tenth gets no check mark.
		for (int i = 0; i < 10; i++) {
			shadowOf(pictures).performItemClick(i);
		}
		assertEquals("9/9", text(picker, R.id.album_count));
		assertFalse(pictures.getAdapter().getView(9, null, pictures).findViewById(R.id.album_grid_check).getVisibility() == View.VISIBLE);
		Screen.tap(picker, "Done");
		shadowOf(evaluation).receiveResult(pick, 50000, shadowOf(picker).getResultIntent());

		AdapterView<?> grid = (AdapterView<?>) evaluation.findViewById(R.id.gridView_pick);
		assertEquals(10, grid.getCount());
		View first = grid.getAdapter().getView(0, null, grid);
		// Every refused upload has given its picture back its delete button.
		for (int i = 0; i < 9; i++) {
			final int index = i;
			assertTrue(Screen.waitFor(() -> grid.getAdapter().getView(index, null, grid).findViewById(R.id.evaluation_pic_delete).getVisibility() == View.VISIBLE));
		}
		// Passing the earlier view in as the convertView rebinds it, and its progress label still
		// reads 0%.
		first = grid.getAdapter().getView(0, first, grid);
		assertEquals("0%", ((TextView) first.findViewById(R.id.evaluation_pic_progress)).getText().toString());
		for (int i = 0; i < 9; i++) {
			// Each delete removes the picture at position 0, so nine deletes empty the grid, hide
			// it and show the add button again.
			grid.getAdapter().getView(0, null, grid).findViewById(R.id.evaluation_pic_delete).performClick();
		}
		assertTrue(Screen.waitFor(() -> !grid.isShown()));
		assertTrue(evaluation.findViewById(R.id.evaluation_add).isShown());
	}

	@Test
	public void commentListLoadsItsNextPageAtItsEndAndSaysWhenNoneIsMine() throws Exception {
		JSONArray comments = backend.state().getJSONArray("comments");
		// One comment is removed and 22 copies of the first are added with IDs 4 to 25, making 24
		// in all, four more than the 20 on page one.
		comments.remove(1);
		for (int i = 4; i <= 25; i++) {
			// Copying through toString gives an independent object, so setting the ID and text
			// leaves the first comment unchanged.
			comments.put(new org.json.JSONObject(comments.getJSONObject(0).toString()).put("CommentID", i).put("Content", "Comment " + i));
		}
		BaseActivity page = open("Reviews", "Comments on green tea");
		PagedListView list = (PagedListView) page.findViewById(R.id.comments_list);
		assertTrue(Screen.waitFor(() -> list.getCount() == 20));
		// A failed next page is asked for again at the list's end.
		backend.state().remove("comments");
		// With the comments gone, the last row asks for page two and fails; asking again after
		// putting them back brings the last four and the end.
		list.getAdapter().getView(19, null, list);
		assertTrue(Screen.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("Server error")));
		backend.state().put("comments", comments);
		list.getAdapter().getView(19, null, list);
		assertTrue(Screen.waitFor(() -> list.getCount() == 24 && list.reachedEnd));
		assertEquals("Fresh and fragrant.", Screen.lines(page).get(Screen.lines(page).size() - 2));
		// Refresh shows page 1 again, and the end brings page 2 again
		click(page, R.id.comments_refresh);
		assertTrue(Screen.waitFor(() -> list.getCount() == 20 && !list.reachedEnd));
		list.getAdapter().getView(19, null, list);
		assertTrue(Screen.waitFor(() -> list.getCount() == 24 && list.reachedEnd));
		login();
		// The demo user wrote none of these comments, so the mode button only raises a toast and
		// the list keeps all 24.
		click(page, R.id.comments_mode);
		toast("You have written no comments here.");
		assertEquals(24, list.getCount());
		// A failed load closes its dialog; a refresh that finds none empties the list.
		backend.state().remove("comments");
		// With the comments gone, the switch fails and its loading dialog is closed; a later
		// refresh against an empty array leaves the list empty.
		click(page, R.id.comments_mode);
		assertTrue(Screen.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
		backend.state().put("comments", new JSONArray());
		click(page, R.id.comments_refresh);
		assertTrue(Screen.waitFor(() -> list.getCount() == 0));
	}
}
