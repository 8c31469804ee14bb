/*
 * Drives the app's content modules end to end in Robolectric, against the backend that BackendTest
 * starts fresh for each test. Each test reaches its screen from the home activity through
 * discover. It reshapes what the server returns by editing the live JSON from backend.state(),
 * then checks views, dialogs, toasts and the intents the screen starts. Most checks poll with
 * Screen.waitFor, because loads finish asynchronously. Tests that stop the backend see connection
 * failures. Those that restart it assign the new instance to the backend field, so that
 * stopBackend in @After stops the running one.
 */
package cn.ralrotra.client3235644;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client3235644.component.PagingListView;
import cn.ralrotra.client3235644.view.BaseMenuBar;
import cn.ralrotra.client3235644.view.CShakeView;
import cn.ralrotra.client3235644.view.CommodityDetailPageView;
import cn.ralrotra.client3235644.view.ContentShowView;
import cn.ralrotra.client3235644.view.ModulePageView;

import host.Backend;
import host.Screen;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.AlertHelper;
import unnamed.AppConfig;
import unnamed.UrlResult;
import unnamed.UrlType;

/*
 * Jobs of the content modules (J), each reached from the start (menu, Discover):
 *  1. Module page (ModulePageLoadTask -> ModulePageView): native entries on a colour open their actions; Refresh
 *     reloads; an empty page offers a reload; a failed reload's status dialog; a lost connection's Retry/Close;
 *     a missing page or no server alerts. HTML page: actiongroup, tel and web links; downloads ask first.
 *  2. Content screen: HTML in the chosen size/mode, action and reload links, web pages with back/forward history,
 *     refresh, options menu (text size, night mode, text only, full text, browser), touch brings the floating
 *     back/menu buttons; failures: status dialog, load error and page error Retry; downloads ask first.
 *  3. Content list: pages as scrolled, entries open, long press removes (login), an empty list leads home.
 *  4. Grid list: sections (marked, switch the grid), pages as scrolled, pictures open, categories narrow; status
 *     dialog, Retry/Close.
 *  5. Picture grid: pages as scrolled, Refresh, cells open.
 *  6. Full list: feeds and contents, "More…", pages as scrolled; failures: message row and alert, Retry.
 *  7. Item list: pictures, titles, prices, 20 a page, items open, Refresh; failures as toasts.
 *  8. Shake: a shake shows what it found, which opens; nothing found says so.
 *  9. Repost form: counter capped at 140 (typing on keeps the text), full text, Send with the comment (login); a
 *     missing form's dialog.
 * 10. Share (content screen): words, title and address to the share sheet.
 * 11. The link protocol (AlertHelper.resolveUrl) the web views rest on.
 * 12. Commodity page (Discover, Teas): its parts open their actions, the picture the album, thumbnails, share;
 *     Refresh; a lost connection's Retry/Close; a refusal's dialog items; parts the data leaves out hide.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentTest extends BackendTest {
	@Before
	public void logOut() {
		// AppConfig.loginString is static and outlives a test, so a login from one test would
		// carry into the next; clearing it makes every test start logged out, which the "Please
		// log in first" checks depend on.
		AppConfig.loginString = "";
	}

	/**
	 * Polls until the activity has started another one; Robolectric's getNextStartedActivity takes
	 * the intent off the shadow's queue, so successive calls return successive launches and an
	 * intent is never seen twice. The assertion fails if nothing is started before waitFor gives
	 * up.
	 */
	private static Intent next(final Activity activity) throws Exception {
		// A one-element array lets the lambda hand back the intent it found, since a lambda can
		// only capture effectively final locals.
		final Intent[] next = new Intent[1];
		assertTrue(Screen.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null));
		return next[0];
	}

	/** From the start: the menu's Discover, then entry (on page, when given); the screen it opens. */
	private static BaseActivity discover(String page, String entry) throws Exception {
		// setup() brings the home activity to resumed, and settle waits for its loads before the
		// menu button is used.
		main home = Robolectric.buildActivity(main.class).setup().get();
		Screen.settle();
		home.findViewById(R.id.base_menu_button).performClick();
		final BaseMenuBar menu = (BaseMenuBar) home.findViewById(R.id.base_menubar);
		// The menu bar opens asynchronously, so Discover is tapped only once isOpen reports true.
		assertTrue(Screen.waitFor(() -> menu.isOpen()));
		Screen.tap(home, "Discover");
		// The Discover screen is a real BaseActivity built from the intent home started; page,
		// when not null, switches it to that tab before entry is tapped.
		BaseActivity discover = build(BaseActivity.class, next(home));
		if (page != null) {
			Screen.tap(discover, page);
		}
		Screen.tap(discover, entry);
		return build(BaseActivity.class, next(discover));
	}

	/**
	 * BaseActivity hosts each module's view as the first child of contentLayout; callers cast it
	 * to the view type they expect, so a different module would fail with a ClassCastException.
	 */
	private static View hosted(BaseActivity activity) {
		return activity.contentLayout.getChildAt(0);
	}

	/**
	 * The launcher passes the chosen action as a Serializable extra named "ActionItem"; tests read
	 * its actionType, moduleId, sourceId or url.
	 */
	private static ActionItem item(Intent intent) {
		return (ActionItem) intent.getSerializableExtra("ActionItem");
	}

	/**
	 * Returns the live object the backend answers from, so edits take effect on the next request;
	 * for example state("modulePages", "2") is module page 2 and state("lists", "saved") the saved
	 * list.
	 */
	private JSONObject state(String key, String id) throws Exception {
		return backend.state().getJSONObject(key).getJSONObject(id);
	}

	/** Waits for the alert showing text (a list dialog: its title). */
	private static boolean alerts(String text) throws Exception {
		// Message dialogs come back from Screen.dialog() as one string such as "Notice: text
		// [OK]", while list dialogs keep their items apart, so only their title is compared. The
		// null check on alert() comes first, because before any dialog there is no latest one.
		return Screen.waitFor(() -> text.equals(Screen.dialog()) || alert() != null && alert().isShowing() && text.equals(shadowOf(alert()).getTitle()));
	}

	/** A lost connection offers Retry and Close; Close leaves the screen. */
	private static void closesAtLostConnection(Activity page) throws Exception {
		// Only the buttons are fixed, so the message part may vary, for example with the system's
		// connection error.
		assertTrue(Screen.waitFor(() -> Screen.dialog() != null && Screen.dialog().endsWith("[Retry] [Close]")));
		// The negative button is Close here; pressing it must finish the screen at once.
		Screen.press(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(page.isFinishing());
	}

	private static AlertDialog alert() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Items come in the order shown, so an index passed to clickOnItem refers to this list; for
	 * example 0 is "Refresh" in a "Refresh", "Cancel" dialog.
	 */
	private static List<CharSequence> items() {
		return Arrays.asList(shadowOf(alert()).getItems());
	}

	/**
	 * Content screens render through loadDataWithBaseURL, so each size or mode change shows up as
	 * new HTML in the last such call.
	 */
	private static String html(WebView web) {
		return shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	/**
	 * Calls the screen's WebViewClient directly: true means the app took the URL itself, false
	 * leaves the web view to load it, as for plain http pages.
	 */
	private static boolean link(WebView web, String url) {
		return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
	}

	/** The first view of type in view (showing text, when given). */
	private static <T extends View> T find(View view, Class<T> type, String text) {
		// Pre-order search: a view is tested before its children and earlier children before later
		// ones, so the match nearest the top wins. With a text, only a TextView showing exactly
		// that text matches.
		if (type.isInstance(view) && (text == null || view instanceof TextView && ((TextView) view).getText().toString().equals(text))) {
			return type.cast(view);
		}
		// The ViewGroup test sits in the loop condition, so leaf views fall straight through to
		// null.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type, text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static boolean shows(View view, String text) {
		return find(view, TextView.class, text) != null;
	}

	/** The row of list showing text, once the list's load has brought it. */
	private static View row(AdapterView<?> list, String text) throws Exception {
		final View[] found = new View[1];
		// Each pass builds every row afresh with a null convertView, so rows reflect the adapter's
		// current data. The result of waitFor is ignored; a timeout instead shows up as no row
		// found.
		Screen.waitFor(() -> {
			for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
				View row = list.getAdapter().getView(i, null, list);
				if (row != null && shows(row, text)) {
					found[0] = row;
					return true;
				}
			}
			return false;
		});
		// Throws with the text in the message, so a failing test names the row it could not find.
		if (found[0] == null) {
			throw new AssertionError("no row " + text);
		}
		return found[0];
	}

	/**
	 * Appends count entries numbered from 1, each with field and Title both set to "Filler i"; for
	 * example count 12 adds Filler 1 to Filler 12, enough to push a list past its first page.
	 */
	private static void fill(JSONArray entries, String field, int count) throws Exception {
		for (int i = 1; i <= count; i++) {
			entries.put(new JSONObject().put(field, "Filler " + i).put("Title", "Filler " + i));
		}
	}

	@Test
	public void nativeModulePageOpensEntriesReloadsAndShowsFailures() throws Exception {
		BaseActivity page = discover(null, "Reading corner");
		ModulePageView view = (ModulePageView) hosted(page);
		// The module's colour reaches the container as a ColorDrawable, so its exact value can be
		// compared.
		assertEquals(Color.parseColor("#FFF3E0"), ((ColorDrawable) ModulePageView.getContainer(view).getBackground()).getColor());
		Screen.tap(page, "Saved articles");
		assertEquals(200072, item(next(page)).actionType);

		// corner is the live page, so setting its Title and emptying its Actions makes the next
		// Refresh show the new title and the empty-page row.
		JSONObject corner = state("modulePages", "2");
		corner.put("Title", "Corner today").put("Actions", new JSONArray());
		Screen.tap(page, "Refresh");
		assertTrue(Screen.waitFor(() -> Screen.lines(page).containsAll(Arrays.asList("Corner today", "Nothing on this page yet. Tap to reload."))));
		// An action is added before the reload row is tapped, so the reload brings "Tea shop".
		corner.put("Actions", new JSONArray().put(new JSONObject().put("Title", "Tea shop").put("ActionType", 200076)));
		Screen.tap(page, "Nothing on this page yet. Tap to reload.");
		assertTrue(Screen.waitFor(() -> Screen.lines(page).contains("Tea shop")));

		// With page 2 gone, Refresh gets the "No such page: 2" list dialog. The page is put back
		// before its Refresh item is clicked, so that click loads "Corner again".
		backend.state().getJSONObject("modulePages").remove("2");
		Screen.tap(page, "Refresh");
		assertTrue(alerts("No such page: 2"));
		assertEquals(Arrays.asList("Refresh", "Cancel"), items());
		backend.state().getJSONObject("modulePages").put("2", corner.put("Title", "Corner again"));
		shadowOf(alert()).clickOnItem(0);
		assertTrue(Screen.waitFor(() -> page.titleView.getText().toString().equals("Corner again")));

		// With the server down, the next Refresh cannot connect.
		backend.stop();
		Screen.tap(page, "Refresh");
		closesAtLostConnection(page);
	}

	@Test
	public void htmlModulePageFollowsLinksAsksBeforeDownloadsAndEntriesThatFailAlert() throws Exception {
		BaseActivity page = discover(null, "Welcome");
		WebView web = ModulePageView.getWebView((ModulePageView) hosted(page));
		assertTrue(Screen.waitFor(() -> html(web).contains("<h1>Welcome to WeShop</h1>")));
		assertEquals(View.VISIBLE, web.getVisibility());
		// The group number is read as 7 from "007" and opens a HOME action for that module.
		assertTrue(link(web, "actiongroup:007"));
		Intent group = next(page);
		assertEquals(ActionLauncher.HOME, item(group).actionType);
		assertEquals(7, item(group).moduleId);
		// Plain http links return false, so the web view follows them itself.
		assertFalse(link(web, "http://127.0.0.1:18321/pages/terms.html"));
		// tel links are taken by the app and passed on unchanged as the data of a started intent.
		assertTrue(link(web, "tel:10086"));
		assertEquals("tel:10086", next(page).getDataString());

		// The listener only asks; pressing OK starts an intent whose data is the file's address.
		shadowOf(web).getDownloadListener().onDownloadStart("http://127.0.0.1:18321/files/menu.pdf", "", "", "application/pdf", 10);
		assertEquals("Notice: This link is a file. Download it? [OK] [Cancel]", Screen.dialog());
		Screen.press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("http://127.0.0.1:18321/files/menu.pdf", next(page).getDataString());

		// Launching the module page directly, rather than from a screen, reports failures as
		// message alerts: first the server's refusal, then, with the server stopped, the app's
		// network-unavailable string.
		backend.state().getJSONObject("modulePages").remove("2");
		ActionItem corner = new ActionItem();
		corner.actionType = ActionLauncher.MODULE_PAGE;
		corner.moduleId = 2;
		ActionLauncher.launch(page, corner, null);
		assertTrue(alerts("Notice: No such page: 2 [OK]"));
		backend.stop();
		ActionLauncher.launch(page, corner, null);
		assertTrue(alerts("Notice: " + page.getString(R.string.cAlertNetworkUnavailable) + " [OK]"));
	}

	@Test
	public void contentShowsItsLinksTabsWebPagesAndShares() throws Exception {
		BaseActivity screen = discover(null, "How to choose tea");
		ContentShowView view = (ContentShowView) hosted(screen);
		assertEquals("How to choose tea", screen.titleView.getText().toString());
		// 14px is the size this screen uses before the menu changes it; the Big size later gives
		// 22px.
		assertTrue(html(view.webView).contains("font-size:14px;}") && html(view.webView).contains("Look at the leaves."));
		// action:0 opens the content's action 0, whose sourceId is teas.
		assertTrue(link(view.webView, "action:0"));
		assertEquals("teas", item(next(screen)).sourceId);

		// A reload link with navid=2 replaces the first part's HTML with part two's rather than
		// adding to it.
		assertTrue(link(view.webView, "reload:navid=2"));
		assertTrue(Screen.waitFor(() -> html(view.webView).contains("Part two: brewing.") && !html(view.webView).contains("Look at")));

		// A web page is left to the web view; doUpdateVisitedHistory then reports the visit, which
		// adds it to historyback, giving 2 entries.
		String page = "http://127.0.0.1:18321/pages/tea-guide.html";
		assertFalse(link(view.webView, page));
		shadowOf(view.webView).getWebViewClient().doUpdateVisitedHistory(view.webView, page, false);
		assertEquals(2, view.historyback.size());
		Screen.tap(screen, "Back");
		assertEquals(1, view.historyback.size());
		assertFalse(view.IsOrgURL);
		// After Back, forward loads the web page's address again.
		view.forward.performClick();
		assertEquals(page, shadowOf(view.webView).getLastLoadedUrl());

		// Changing part 2's HTML shows that Refresh reloads the part on screen; the final Back
		// then finishes the screen.
		state("contents", "tea-guide").getJSONObject("Navs").getJSONObject("2").put("Html", "<p>Brewing, revised.</p>");
		Screen.tap(screen, "Refresh");
		assertTrue(Screen.waitFor(() -> html(view.webView).contains("Brewing, revised.")));
		Screen.tap(screen, "Back");
		assertTrue(screen.isFinishing());
	}

	@Test
	public void contentMenuChangesSizeModePicturesAndTextAndTouchBringsFloatingButtons() throws Exception {
		BaseActivity screen = discover(null, "How to choose tea");
		ContentShowView view = (ContentShowView) hosted(screen);
		// A RoboMenu filled by onCreateOptionsMenu holds the same items the screen's options menu
		// would show.
		RoboMenu menu = new RoboMenu(screen);
		screen.onCreateOptionsMenu(menu);
		assertEquals(Arrays.asList("Text size", "Night mode", "Text only", "Full text", "Open in the browser", "Close the menu"), titles(menu));

		click(menu, "Text size");
		assertEquals(Arrays.asList("Small", "Normal", "Big"), items());
		// Item 2 is "Big", which turns the font size from 14px to 22px.
		shadowOf(alert()).clickOnItem(2);
		assertTrue(html(view.webView).contains("font-size:22px;}"));
		click(menu, "Night mode");
		assertTrue(Screen.waitFor(() -> html(view.webView).contains("background:#000000")));
		click(menu, "Text only");
		assertTrue(Screen.waitFor(() -> html(view.webView).contains("img{display:none}")));
		click(menu, "Full text");
		assertTrue(Screen.waitFor(() -> html(view.webView).contains("smell them and taste a cup")));
		// Each toggle renames its item, so the menu now offers the opposite settings.
		assertEquals(Arrays.asList("Text size", "Day mode", "Text and pictures", "Shortened text", "Open in the browser", "Close the menu"), titles(menu));
		click(menu, "Open in the browser");
		assertEquals("http://127.0.0.1:18321/pages/tea-guide.html", next(screen).getDataString());

		// A touch brings the floating back and menu buttons; a tap on back with nothing before closes the screen.
		shadowOf(view.webView).getOnTouchListener().onTouch(view.webView, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// A DOWN at x 10 and a MOVE to x 90, 80 px sideways, hide the toolbar and show the
		// floating back and menu buttons.
		shadowOf(view.webView).getOnTouchListener().onTouch(view.webView, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 90, 10, 0));
		assertEquals(View.GONE, view.toolbar.getVisibility());
		assertTrue(view.goback.isShown() && view.menu.isShown());
		// contentLayout also intercepts a sideways move, so the gesture is not passed on to the
		// children.
		assertTrue(screen.contentLayout.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 90, 10, 0)));
		View.OnTouchListener back = shadowOf(view.goback).getOnTouchListener();
		// DOWN and UP only 2 px apart count as a tap on back; with no page before this one, the
		// screen finishes.
		back.onTouch(view.goback, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 100, 0));
		back.onTouch(view.goback, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 102, 0));
		assertTrue(screen.isFinishing());
	}

	/**
	 * Titles are read fresh each time, so they follow the toggles, such as "Night mode" turning
	 * into "Day mode".
	 */
	private static List<String> titles(Menu menu) {
		String[] titles = new String[menu.size()];
		for (int i = 0; i < titles.length; i++) {
			titles[i] = menu.getItem(i).getTitle().toString();
		}
		return Arrays.asList(titles);
	}

	/**
	 * The item is found by its current title, so a toggled label must be used under its new name.
	 */
	private static void click(Menu menu, String title) {
		((RoboMenuItem) menu.getItem(titles(menu).indexOf(title))).click();
	}

	@Test
	public void contentFailuresOfferRefreshRetryAndAskBeforeDownloads() throws Exception {
		// The content is removed before the screen opens, so its first load fails with the
		// server's message.
		JSONObject tea = (JSONObject) backend.state().getJSONObject("contents").remove("tea-guide");
		BaseActivity screen = discover(null, "How to choose tea");
		ContentShowView view = (ContentShowView) hosted(screen);
		assertTrue(alerts("This content is gone."));
		assertEquals(Arrays.asList("Back to the start", "Refresh", "Cancel"), items());
		backend.state().getJSONObject("contents").put("tea-guide", tea);
		shadowOf(alert()).clickOnItem(1);
		// Item 1 is Refresh; after the content is restored, the screen loads HTML into its web
		// view.
		assertTrue(Screen.waitFor(() -> shadowOf(view.webView).getLastLoadDataWithBaseURL() != null));

		WebViewClient client = shadowOf(view.webView).getWebViewClient();
		client.onReceivedError(view.webView, -2, "The page could not be reached.", "http://127.0.0.1:18321/pages/x.html");
		// The condition is always true; this call is there only for the pass waitFor makes, so the
		// dialog raised by onReceivedError is showing before Screen.dialog() is read.
		Screen.waitFor(() -> true);
		assertEquals("Notice: The page could not be reached. [Retry] [Cancel]", Screen.dialog());
		// Retry reloads the web view once instead of loading the content again.
		Screen.press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, shadowOf(view.webView).getReloadInvocations());

		// Cancel on the download question starts nothing.
		shadowOf(view.webView).getDownloadListener().onDownloadStart("http://127.0.0.1:18321/files/tea.pdf", "", "", "application/pdf", 10);
		assertEquals("Notice: This link is a file. Download it? [OK] [Cancel]", Screen.dialog());
		Screen.press(AlertDialog.BUTTON_NEGATIVE);

		// With the server down, the dialog carries the system's "Connection refused" text and
		// offers Retry and Cancel.
		backend.stop();
		Screen.tap(screen, "Refresh");
		assertTrue(Screen.waitFor(() -> Screen.dialog() != null && Screen.dialog().endsWith("[Retry] [Cancel]") && Screen.dialog().contains("Connection refused")));
	}

	@Test
	public void contentListPagesWhenScrolledAndItsEntriesOpen() throws Exception {
		// The 12 fillers make the saved list longer than its first page of 10. The adapter holds
		// one row beyond its entries, hence the count minus 1.
		fill(state("lists", "saved").getJSONArray("Contents"), "ID", 12);
		BaseActivity screen = discover("Lists", "Saved articles");
		PagingListView list = find(screen.contentLayout, PagingListView.class, null);
		assertTrue(Screen.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() - 1 == 10));
		// First visible 6 plus 5 visible equals the 11 rows held, meaning the end is on screen,
		// which loads the next page, bringing the entries to 14.
		shadowOf(list).getOnScrollListener().onScroll(list, 6, 5, 11);
		assertTrue(Screen.waitFor(() -> list.getAdapter().getCount() - 1 == 14));
		row(list, "Green tea").performClick();
		assertEquals("tea-guide", item(next(screen)).sourceId);
	}

	@Test
	public void contentListRemovesEntriesForALoggedInUserAndLeadsHomeWhenEmpty() throws Exception {
		// Without its first entry, "Black tea" is the only one left, so removing it empties the
		// list.
		state("lists", "saved").getJSONArray("Contents").remove(0);
		BaseActivity screen = discover("Lists", "Saved articles");
		ListView list = find(screen.contentLayout, ListView.class, null);
		// The first removal is confirmed but refused, because nobody is logged in.
		row(list, "Black tea").performLongClick();
		assertEquals("Black tea: Remove this entry from the list? [OK] [Cancel]", Screen.dialog());
		Screen.press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(alerts("Notice: Please log in first. [OK]"));

		// backend.login returns the string the app sends as its login; with it set, the same
		// removal goes through.
		AppConfig.loginString = backend.login("demo");
		row(list, "Black tea").performLongClick();
		Screen.press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(Screen.waitFor(() -> Screen.lines(screen).containsAll(Arrays.asList("Nothing in this list.", "[Back to the home]"))));
		// The server's own list is empty as well, not just the screen.
		assertEquals(0, state("lists", "saved").getJSONArray("Contents").length());
		Screen.tap(screen, "Back to the home");
		assertEquals(main.class.getName(), next(screen).getComponent().getClassName());
	}

	@Test
	public void gridListSwitchesSectionsPagesOpensPicturesAndNarrowsToCategories() throws Exception {
		// Twelve fillers push the photos section past its first page of 10 cells.
		fill(state("lists", "photos").getJSONArray("GridItems"), "ImageUrl", 12);
		BaseActivity screen = discover("Lists", "Photos");
		ListView sections = find(screen.contentLayout, ListView.class, null);
		GridView grid = find(screen.contentLayout, GridView.class, null);
		// The selected section is marked by this colour; Tea has it at first, Cups after its title
		// is tapped.
		int selected = screen.getResources().getColor(R.color.section_text_selected);
		assertEquals(selected, ((TextView) row(sections, "Tea").findViewById(R.id.section_title)).getCurrentTextColor());
		assertEquals(10, grid.getAdapter().getCount());
		// 4 plus 6 visible reaches the 10 cells held, so the next page loads, bringing 14.
		shadowOf(grid).getOnScrollListener().onScroll(grid, 4, 6, 10);
		assertTrue(Screen.waitFor(() -> grid.getAdapter().getCount() == 14));
		grid.getAdapter().getView(0, null, grid).performClick();
		assertEquals("tea-guide", item(next(screen)).sourceId);
		// Tapping another section's title swaps the grid to that section's single cell.
		row(sections, "Cups").findViewById(R.id.section_title).performClick();
		assertTrue(Screen.waitFor(() -> grid.getAdapter().getCount() == 1));
		assertEquals(selected, ((TextView) row(sections, "Cups").findViewById(R.id.section_title)).getCurrentTextColor());

		// At first this grid shows 2 category cells; tapping one replaces them with that
		// category's items.
		BaseActivity kinds = discover("Lists", "Tea by kind");
		GridView categories = find(kinds.contentLayout, GridView.class, null);
		assertEquals(2, categories.getAdapter().getCount());
		// The second cell is built before the grid changes, so it can still be clicked once the
		// categories are gone.
		View black = categories.getAdapter().getView(1, null, categories);
		categories.getAdapter().getView(0, null, categories).performClick();
		assertTrue(Screen.waitFor(() -> categories.getAdapter().getCount() == 2 && !(categories.getAdapter().getItem(0) instanceof unnamed.CategoryItem)));

		// With the list removed, the category's load fails with a list dialog. Its Refresh is then
		// clicked with the server down, which ends in the lost-connection dialog.
		backend.state().getJSONObject("lists").remove("kinds");
		black.performClick();
		assertTrue(alerts("No such list."));
		assertEquals(Arrays.asList("Refresh", "Cancel"), items());
		backend.stop();
		shadowOf(alert()).clickOnItem(0);
		closesAtLostConnection(kinds);
	}

	@Test
	public void pictureGridPagesWhenScrolledRefreshesAndOpensCells() throws Exception {
		// As with the photos, the gallery gets 12 fillers, so it pages at 10.
		fill(state("lists", "gallery").getJSONArray("GridItems"), "ImageUrl", 12);
		BaseActivity screen = discover("Lists", "Gallery");
		GridView grid = find(screen.contentLayout, GridView.class, null);
		assertEquals(10, grid.getAdapter().getCount());
		shadowOf(grid).getOnScrollListener().onScroll(grid, 4, 6, 10);
		assertTrue(Screen.waitFor(() -> grid.getAdapter().getCount() == 14));
		row(grid, "Garden").performClick();
		assertEquals("tea-guide", item(next(screen)).sourceId);
		// Refresh starts over from the first page, back to 10 cells.
		Screen.tap(screen, "Refresh");
		assertTrue(Screen.waitFor(() -> grid.getAdapter().getCount() == 10));
	}

	@Test
	public void fullListShowsFeedsAndContentsPagesAndShowsFailures() throws Exception {
		// Eleven fillers make the feed longer than its first page of 10.
		fill(state("lists", "feed").getJSONArray("Feeds"), "Author", 11);
		BaseActivity feed = discover("Lists", "Friends' news");
		PagingListView list = find(feed.contentLayout, PagingListView.class, null);
		// A feed row shows the author and time joined by " · ".
		assertTrue(shows(row(list, "Tried a new oolong"), "Li · 09:00"));
		assertEquals(10, list.getAdapter().getCount());
		// 5 plus 5 visible reaches the 10 rows held, so the next page loads, bringing 14.
		shadowOf(list).getOnScrollListener().onScroll(list, 5, 5, 10);
		assertTrue(Screen.waitFor(() -> list.getAdapter().getCount() == 14));

		backend.state().getJSONObject("lists").remove("feed");
		Screen.tap(feed, "Refresh");
		assertTrue(alerts("Notice: No such list. [OK]"));
		// The failure empties the list and leaves a single row carrying the message.
		assertEquals(1, list.getAdapter().getCount());
		row(list, "No such list.");
		backend.stop();
		Screen.tap(feed, "Refresh");
		assertTrue(Screen.waitFor(() -> Screen.dialog() != null && Screen.dialog().endsWith("[Retry] [Cancel]")));

		// The new backend is stored in the field, so stopBackend stops it after the test.
		backend = Backend.start(feed.getString(R.string.server_url));
		BaseActivity articles = discover("Lists", "Articles");
		ListView entries = find(articles.contentLayout, PagingListView.class, null);
		row(entries, "More…").performClick();
		assertEquals("saved", item(next(articles)).sourceId);
	}

	@Test
	public void itemListShowsPricesPagesOpensItemsAndToastsFailures() throws Exception {
		// With 23 fillers the shop list fills its 20-row first page.
		fill(state("lists", "teas").getJSONArray("Items"), "Title", 23);
		BaseActivity shop = discover("Lists", "Tea shop");
		PagingListView list = find(shop.contentLayout, PagingListView.class, null);
		assertTrue(Screen.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 20));
		// The price is followed by the former price in brackets.
		assertTrue(shows(row(list, "Longjing 100 g"), "68 yuan (80 yuan)"));
		row(list, "Tea guide booklet").performClick();
		assertEquals("tea-guide", item(next(shop)).sourceId);
		// Rows 15 to 19 are visible, reaching the 20 held. The second page brings only 5 more, 25
		// in all, and isLastPage is then set.
		shadowOf(list).getOnScrollListener().onScroll(list, 15, 5, 20);
		assertTrue(Screen.waitFor(() -> list.getAdapter().getCount() == 25));
		assertTrue(list.isLastPage);

		// On this screen, failures show as toasts rather than dialogs.
		backend.state().getJSONObject("lists").remove("teas");
		Screen.tap(shop, "Refresh");
		assertTrue(Screen.waitFor(() -> "No such list.".equals(ShadowToast.getTextOfLatestToast())));
		backend.stop();
		Screen.tap(shop, "Refresh");
		assertTrue(Screen.waitFor(() -> ShadowToast.getTextOfLatestToast().contains("Connection refused")));
	}

	@Test
	public void shakeShowsWhatItFoundAndSaysWhenNothingTurnedUp() throws Exception {
		BaseActivity screen = discover(null, "Shake");
		CShakeView view = (CShakeView) hosted(screen);
		Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// The shake reading differs from the still one by 25 on x and 5 on y, while the still
		// reading shows only gravity on z.
		SensorEvent still = SensorEventBuilder.newBuilder(sensor, new float[] { 0, 0, 9.8f }).build();
		SensorEvent shake = SensorEventBuilder.newBuilder(sensor, new float[] { 25, 5, 9.8f }).build();
		// The detector is fed a still reading first, then the shake, which sets off the search.
		CShakeView.getShakeDetector(view).onSensorChanged(still);
		CShakeView.getShakeDetector(view).onSensorChanged(shake);
		assertTrue(Screen.waitFor(() -> Screen.lines(screen).containsAll(Arrays.asList("A cup of Keemun", "Found by a shake"))));
		Screen.tap(screen, "A cup of Keemun");
		assertEquals("teas", item(next(screen)).sourceId);
		// The clock moves on 2 s before the second shake, and this time the server finds nothing.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
		CShakeView.getShakeDetector(view).onSensorChanged(shake);
		assertTrue(alerts("Notice: Nothing turned up this time. Shake again! [Close]"));
		Screen.press(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(alert().isShowing());
	}

	@Test
	public void repostFormCountsCapsAndSendsTheCommentForALoggedInUser() throws Exception {
		BaseActivity form = discover(null, "Repost");
		assertTrue(Screen.lines(form).containsAll(Arrays.asList("How to choose tea: look at the leaves.", "0/140", "[Also comment on it]", "[Send]")));
		EditText input = find(form.contentLayout, EditText.class, null);
		TextView counter = (TextView) form.findViewById(R.id.actionviewCommentCounter);
		// Setting 150 characters leaves 140: the counter shows "140/140" in red.
		input.setText(new String(new char[150]).replace('\0', 'x'));
		assertEquals(140, input.getText().length());
		assertEquals("140/140", counter.getText().toString());
		assertEquals(Color.RED, counter.getCurrentTextColor());
		// Typing at the cursor of a full field leaves the text as it was.
		input.getText().insert(input.getSelectionStart(), "y");
		assertEquals(new String(new char[140]).replace('\0', 'x'), input.getText().toString());
		input.setText("Worth a read");
		assertEquals("12/140", counter.getText().toString());
		Screen.tap(form, "Full text");
		assertEquals("tea-guide", item(next(form)).sourceId);
		// The picture opens a screen for the content, with SourceID "1".
		form.findViewById(R.id.actionviewPhotoImg).performClick();
		assertEquals("1", next(form).getStringExtra("SourceID"));

		// Send is refused until a login is set.
		Screen.tap(form, "Send");
		assertTrue(alerts("Notice: Please log in first. [OK]"));
		AppConfig.loginString = backend.login("demo");
		Screen.tap(form, "Also comment on it");
		Screen.tap(form, "Send");
		// After a successful send, the app opens a page titled "Repost sent" that shows the
		// comment.
		BaseActivity sent = build(BaseActivity.class, next(form));
		assertEquals("Repost sent", sent.titleView.getText().toString());
		assertTrue(html(ModulePageView.getWebView((ModulePageView) hosted(sent))).contains("<p>Worth a read</p>"));
		// The server recorded the user, the words and the comment flag as 1, since "Also comment
		// on it" was ticked.
		JSONObject repost = backend.state().getJSONArray("reposts").getJSONObject(0);
		assertEquals("demo Worth a read 1", repost.get("User") + " " + repost.get("Content") + " " + repost.get("Comment"));
	}

	@Test
	public void missingRepostFormOffersItsActionsAndCloses() throws Exception {
		// With the form missing, its load fails with a list dialog whose item 1, Close, finishes
		// the screen.
		backend.state().getJSONObject("forms").remove("repost-tea");
		BaseActivity form = discover(null, "Repost");
		assertEquals("This page is gone.", shadowOf(alert()).getTitle());
		assertEquals(Arrays.asList("Back to the start", "Close"), items());
		shadowOf(alert()).clickOnItem(1);
		assertTrue(form.isFinishing());
	}

	@Test
	public void contentShareSendsTheWordsTitleAndAddress() throws Exception {
		// The Share screen joins the typed words, the title and the address, separated by spaces,
		// into the text it sends, then finishes.
		BaseActivity screen = discover(null, "How to choose tea");
		Screen.tap(screen, "Share");
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, next(screen)).setup().get();
		((EditText) share.findViewById(R.id.share_text)).setText("Good one!");
		Screen.tap(share, "Share");
		// The intent that is started carries the share intent under EXTRA_INTENT, in the way a
		// chooser does.
		Intent sheet = (Intent) next(share).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Good one! How to choose tea http://127.0.0.1:18321/pages/tea-guide.html", sheet.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(share.isFinishing());
	}

	@Test
	public void linkProtocolSortsWebPagesActionsGroupsAndReloads() throws Exception {
		// resolveUrl is called directly with a home activity. Web addresses come back handled;
		// action links bring their number as value but are left unhandled.
		main home = Robolectric.buildActivity(main.class).setup().get();
		assertTrue(AlertHelper.resolveUrl(home, "https://example.org/a").handled);
		UrlResult action = AlertHelper.resolveUrl(home, "action:3");
		assertEquals(UrlType.ACTION + " 3 false", action.type + " " + action.value + " " + action.handled);
		UrlResult reload = AlertHelper.resolveUrl(home, "reload:url=http%3A%2F%2Fx%2Fy&navid=4");
		assertEquals("true http://x/y 4", reload.reload + " " + reload.url + " " + reload.navId);
		// An unknown scheme resolves to NONE.
		assertEquals(UrlType.NONE, AlertHelper.resolveUrl(home, "zhui:other").type);
	}

	@Test
	public void commodityPageShowsItsPartsAndOpensTheirActionsAlbumThumbnailsAndShare() throws Exception {
		// All the listed texts appear once the page loads; the second tag is hidden.
		BaseActivity page = discover("Teas", "Longjing");
		CommodityDetailPageView view = (CommodityDetailPageView) hosted(page);
		assertTrue(Screen.waitFor(() -> Screen.lines(page).containsAll(Arrays.asList("Longjing 100 g", "Spring harvest", "68 yuan", "80 yuan", "New",
				"Buy", "Tea shop", "Open daily", "Free delivery", "How to choose tea", "The tea garden", "[Details]", "Biluochun"))));
		assertEquals(View.GONE, CommodityDetailPageView.getTag2View(view).getVisibility());
		// 16 is Paint.STRIKE_THRU_TEXT_FLAG, so the old price is struck through.
		assertTrue((CommodityDetailPageView.getOldPriceView(view).getPaintFlags() & 16) != 0);
		// Buy opens the Buy screen of the commodity's good
		AppConfig.loginString = backend.login("demo");
		// Buy runs with a login set and opens a screen showing the good and its price.
		Screen.tap(page, "Buy");
		BaseActivity buy = build(BaseActivity.class, next(page));
		assertTrue(Screen.waitFor(() -> Screen.lines(buy).containsAll(Arrays.asList("Longjing (100 g)", "¥68.00"))));
		// opens and types are parallel arrays: each text is tapped and must start an action of the
		// type at the same index.
		String[] opens = { "Open daily", "How to choose tea", "Details" };
		int[] types = { ActionLauncher.ITEM_LIST, ActionLauncher.CONTENT, ActionLauncher.GRID_TEXT_LIST };
		for (int i = 0; i < opens.length; i++) {
			Screen.tap(page, opens[i]);
			assertEquals(types[i], item(next(page)).actionType);
		}
		// The related item's row opens an action with sourceId longjing.
		row(CommodityDetailPageView.getListView(view), "Biluochun").performClick();
		assertEquals("longjing", item(next(page)).sourceId);

		CommodityDetailPageView.getShareButton(view).performClick();
		Intent share = next(page);
		assertEquals(ShareActivity.class.getName() + " Longjing 100 g /images/longjing.png http://127.0.0.1:18321/pages/longjing.html",
				share.getComponent().getClassName() + " " + share.getStringExtra("Title") + " " + share.getStringExtra("ImageURL") + " " + item(share).url);
		// The picture opens the album with this one picture.
		CommodityDetailPageView.getImageView(view).performClick();
		AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, next(page)).setup().get();
		assertEquals(Arrays.asList("/images/longjing.png"), Arrays.asList(AlbumActivity.getItems(album)));
	}

	@Test
	public void commodityPageRefreshesAndALostConnectionOffersRetryAndClose() throws Exception {
		BaseActivity page = discover("Teas", "Longjing");
		// The title is changed on the server, so Refresh must show it both on the page and in the
		// title bar.
		state("commodities", "longjing").getJSONObject("Commodity").put("Title", "Longjing 250 g");
		Screen.tap(page, "Refresh");
		assertTrue(Screen.waitFor(() -> Screen.lines(page).contains("Longjing 250 g") && page.titleView.getText().toString().equals("Longjing 250 g")));

		backend.stop();
		Screen.tap(page, "Refresh");
		assertTrue(Screen.waitFor(() -> Screen.dialog() != null && Screen.dialog().startsWith("Notice: ") && Screen.dialog().endsWith("[Retry] [Close]")));
		// The server is restarted and the title changed before Retry, so Retry has to load again.
		backend = Backend.start(page.getString(R.string.server_url));
		state("commodities", "longjing").getJSONObject("Commodity").put("Title", "Longjing 50 g");
		Screen.press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(Screen.waitFor(() -> Screen.lines(page).contains("Longjing 50 g")));
		// After the second failure the test takes Close, which finishes the page.
		backend.stop();
		Screen.tap(page, "Refresh");
		closesAtLostConnection(page);
	}

	@Test
	public void refusedCommodityOffersItsActionsRefreshAndCancelAndHidesWhatItLacks() throws Exception {
		BaseActivity page = discover("Teas", "Longjing reserve");
		CommodityDetailPageView view = (CommodityDetailPageView) hosted(page);
		assertTrue(alerts("Please log in first."));
		assertEquals(Arrays.asList("Log in by phone", "Refresh", "Cancel"), items());
		// Item 2, Cancel, starts nothing, which settle followed by an empty queue confirms.
		shadowOf(alert()).clickOnItem(2);
		Screen.settle();
		assertEquals(null, shadowOf(page).getNextStartedActivity());
		Screen.tap(page, "Refresh");
		assertTrue(alerts("Please log in first."));
		// Item 0 starts the login screen with WeShopLogin set to true.
		shadowOf(alert()).clickOnItem(0);
		assertTrue(next(page).getBooleanExtra("WeShopLogin", false));

		Screen.tap(page, "Refresh");
		assertTrue(alerts("Please log in first."));
		// With a login set, item 1, Refresh, loads the reserve page, which shows it as sold out.
		AppConfig.loginString = backend.login("demo");
		shadowOf(alert()).clickOnItem(1);
		assertTrue(Screen.waitFor(() -> Screen.lines(page).containsAll(Arrays.asList("Longjing reserve", "Sold out"))));
		// The primary button has no click listener, so performClick returns false.
		assertFalse(CommodityDetailPageView.getPrimaryButton(view).performClick());
		assertFalse(CommodityDetailPageView.getImageView(view).hasOnClickListeners());
		// These parts are hidden, since the data leaves out what they would show.
		View[] hidden = { CommodityDetailPageView.getOldPriceView(view), CommodityDetailPageView.getSecondaryBlock(view),
				CommodityDetailPageView.getTertiaryButton(view), CommodityDetailPageView.getImageBlock(view), CommodityDetailPageView.getListBlock(view) };
		for (View part : hidden) {
			assertEquals(View.GONE, part.getVisibility());
		}
	}
}
