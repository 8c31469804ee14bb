/*
 * Robolectric tests for the social screens, driven the way a user moves through the app. Each test
 * builds main through home(), logged in or not, taps visible text, and opens the next screen by
 * building BaseActivity from the intent the previous screen started. Assertions read the rendered
 * text through Screen.lines and the backend's JSON state, which tests edit between steps to add
 * entries, rename users or break lookups. await drives the main looper's clock, because list pages
 * are applied on a delay that plain idling would never reach. The backend field comes from
 * BackendTest, and the last tests replace it after stopping it.
 */
package cn.ralrotra.client3235644;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import cn.ralrotra.client3235644.component.LayoutImageView;
import cn.ralrotra.client3235644.component.RoundImageView;
import cn.ralrotra.client3235644.view.BaseMenuBar;

import host.Backend;
import host.Screen;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import unnamed.AppConfig;

/*
 * The social jobs (component I), each from the start:
 * 1. Friends' news: the menu's Follow entry (image and text rows); the header refreshes it, the footer
 *    loads the next page.
 * 2. A user's homepage: the home's "Lily's homepage"; its footer loads the next page of news; Follow
 *    follows the user (logged in).
 * 3. The user's own info: the home's "My info"; its kinds (filters) open the user's own news of one
 *    kind, Settings the options, Refresh the info again.
 * 4. Messages with a user: a homepage's Message; sending one, the older pages as the top shows.
 * 5. A person's profile: a homepage's Profile (HTML); Refresh loads it again.
 * 6. A post with its replies: a news row; the last row loads more replies.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialTest extends BackendTest {
	private main home(boolean login) throws Exception {
		// Logged in, the static login string comes from the backend's "demo" user; logged out, it
		// is empty. settle lets main's first load finish.
		AppConfig.loginString = login ? backend.login("demo") : "";
		main home = Robolectric.buildActivity(main.class).setup().get();
		Screen.settle();
		return home;
	}

	/** Runs the main looper, its clock too (the news lists apply pages after 2 s), until done. */
	private static boolean await(Callable<Boolean> done) throws Exception {
		return Screen.waitFor(() -> {
			// Each poll moves the clock forward 200 ms, so a page posted 2 s ahead is applied
			// after about ten polls.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			return done.call();
		});
	}

	/** The screen from taps the text on from, once its loader has started it. */
	private static BaseActivity open(Activity from, String text) throws Exception {
		Screen.tap(from, text);
		// The screen loads before it starts the next one, so the started intent shows up only
		// after polling; getNextStartedActivity then takes it off the queue, leaving it empty for
		// the next call.
		assertTrue(await(() -> shadowOf(from).peekNextStartedActivity() != null));
		BaseActivity next = Robolectric.buildActivity(BaseActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
		Screen.settle();
		return next;
	}

	private static BaseActivity friendsNews(main home) throws Exception {
		home.findViewById(R.id.base_menu_button).performClick();
		// The menu animates open; "Follow" can be tapped only once it is open.
		BaseMenuBar menu = (BaseMenuBar) home.findViewById(R.id.base_menubar);
		assertTrue(Screen.waitFor(() -> menu.isOpen()));
		return open(home, "Follow");
	}

	/** Scrolls the screen's list by a screen at a time to its end (up: to its top), as a user does. */
	private static void scroll(Activity activity, boolean up) throws Exception {
		ListView list = find(activity.getWindow().getDecorView(), ListView.class);
		// Going up, the loop goes on while the first visible row is past 0 or the first child sits
		// partly above the top; going down, while the last row isn't visible. It stops after 20
		// steps of 300 px, so a list that can't scroll further ends the loop.
		for (int i = 0; i < 20 && (up ? list.getFirstVisiblePosition() > 0 || list.getChildAt(0).getTop() < 0
				: list.getLastVisiblePosition() < list.getCount() - 1); i++) {
			list.scrollListBy(up ? -300 : 300);
			Screen.settle();
		}
	}

	/** The alert showing once the loading ends. */
	private static String alert() throws Exception {
		// The alert appears only after the load ends, so it is polled for first.
		assertTrue(await(() -> Screen.dialog() != null));
		return Screen.dialog();
	}

	private static <T extends View> T find(View view, Class<T> type) {
		// Depth first, the view itself before its children; returns the first match in child
		// order, or null if there is none.
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static String html(Activity activity) {
		// The data of the page's last loadDataWithBaseURL call; throws NullPointerException if the
		// screen has no WebView.
		return shadowOf(find(activity.getWindow().getDecorView(), WebView.class)).getLastLoadDataWithBaseURL().data;
	}

	private JSONObject dynamic(String id, int user, int type, String content) throws Exception {
		// A news entry in the shape the backend stores, with a fixed time.
		return new JSONObject().put("ID", id).put("UserID", user).put("Type", type).put("Content", content).put("Time", "2025-01-01 10:00:00");
	}

	@Test
	public void friendsNewsRefreshesAndLoadsTheNextPage() throws Exception {
		// Drops the third user's avatar, so Tom's rows hide their avatar view.
		backend.state().getJSONArray("users").getJSONObject(2).remove("AvatarUrl");
		BaseActivity news = friendsNews(home(true));
		List<String> lines = Screen.lines(news);
		assertEquals("Friends' news", news.titleView.getText().toString());
		assertTrue(lines.containsAll(Arrays.asList("Tap here to refresh", "Spring is here: new scarves in the shop.", "Shop guide: How to buy",
				"Bought a teapot.", "2025-04-02 09:30:00  6 replies", "No more news")));
		assertFalse(lines.contains("Bought a scarf."));
		// A post with pictures shows them in an image row; the others are text rows. Lily is a she, with an avatar; Tom a he, here without one.
		ListView list = find(news.contentLayout, ListView.class);
		// getView with no view to reuse builds a fresh row for that adapter position.
		View pictures = list.getAdapter().getView(1, null, list);
		assertEquals(1, find(pictures, LayoutImageView.class).getChildCount());
		assertTrue(find(pictures, RoundImageView.class).getVisibility() == View.VISIBLE && Screen.lines(news).containsAll(Arrays.asList("♀", "♂")));
		View text = list.getAdapter().getView(2, null, list);
		assertTrue(find(text, LayoutImageView.class) == null && find(text, RoundImageView.class).getVisibility() == View.GONE);

		// 20 more entries: the next page has a share whose content is gone, which load more drops.
		JSONArray dynamics = backend.state().getJSONArray("dynamics");
		// Twenty notes from user 3 and two shares (Type 4); the first share's attachment has no
		// Content, the second's has.
		for (int i = 0; i < 20; i++) {
			dynamics.put(dynamic("2" + i, 3, 1, "Tea note " + i));
		}
		dynamics.put(dynamic("300", 2, 4, "A gone share").put("Attachment", new JSONObject().put("Title", "Old")));
		dynamics.put(dynamic("301", 2, 4, "A kept share").put("Attachment", new JSONObject().put("Title", "Shop guide").put("Content", "Returns")));
		// The footer at the end reloads nothing new: the added notes stay absent until the header
		// refreshes.
		scroll(news, false);
		Screen.tap(news, "No more news");
		assertTrue(await(() -> Screen.lines(news).contains("No more news")));
		assertFalse(Screen.lines(news).contains("Tea note 0"));

		// The refresh fetches the first page again, which now holds the tea notes; the shares lie
		// on the next page, so the footer reads More.
		scroll(news, true);
		Screen.tap(news, "Tap here to refresh");
		assertTrue(await(() -> Screen.lines(news).contains("Tea note 0")));
		assertTrue(Screen.lines(news).contains("More"));
		assertFalse(Screen.lines(news).contains("A kept share"));
		scroll(news, false);
		// A refused page offers More again, for the same page.
		String login = AppConfig.loginString;
		AppConfig.loginString = "";
		Screen.tap(news, "More");
		assertTrue(await(() -> Screen.lines(news).contains("More")));
		AppConfig.loginString = login;
		Screen.tap(news, "More");
		assertTrue(await(() -> Screen.lines(news).contains("A kept share")));
		// The share with no attachment content is dropped and the list ends with "No more news".
		assertFalse(Screen.lines(news).contains("A gone share"));
		assertTrue(Screen.lines(news).contains("No more news"));

		// A row's name opens that user's homepage.
		scroll(news, true);
		assertEquals("Tom", open(news, "Tom").titleView.getText().toString());
	}

	@Test
	public void friendsNewsNeedsALogin() throws Exception {
		main home = home(false);
		home.findViewById(R.id.base_menu_button).performClick();
		// The wait's result isn't checked here; the alert assertion that follows shows whether the
		// tap worked.
		Screen.waitFor(() -> ((BaseMenuBar) home.findViewById(R.id.base_menubar)).isOpen());
		Screen.tap(home, "Follow");
		assertEquals("Notice: Please log in first. [OK]", alert());
		// Without a login the tap shows the notice and starts no screen.
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void homepageShowsTheUserAndLoadsMoreNews() throws Exception {
		main home = home(true);
		Screen.tap(home, "Mine");
		BaseActivity lily = open(home, "Lily's homepage");
		assertEquals("Lily", lily.titleView.getText().toString());
		List<String> lines = Screen.lines(lily);
		assertTrue(lines.containsAll(Arrays.asList("Scarves and tea.", "Followers 1", "In your favorites", "[Profile]", "[Message]",
				"Spring is here: new scarves in the shop.", "Worth a look.")));
		// Lily's news fits on one page, so there is no More footer.
		assertFalse(lines.contains("Bought a teapot.") || lines.contains("More"));

		JSONArray dynamics = backend.state().getJSONArray("dynamics");
		// Twenty more of Lily's notes push her last one onto a second page, which the reopened
		// homepage loads only through More.
		for (int i = 0; i < 20; i++) {
			dynamics.put(dynamic("4" + i, 2, 1, "Scarf note " + i));
		}
		BaseActivity more = open(home, "Lily's homepage");
		assertFalse(Screen.lines(more).contains("Scarf note 19"));
		scroll(more, false);
		Screen.tap(more, "More");
		assertTrue(await(() -> Screen.lines(more).contains("Scarf note 19")));
		assertFalse(Screen.lines(more).contains("More") || Screen.lines(more).contains("Loading…"));
	}

	@Test
	public void homepageFollowsItsUserOnLogin() throws Exception {
		main home = home(false);
		Screen.tap(home, "Mine");
		BaseActivity lily = open(home, "Lily's homepage");
		// Logged out, Follow changes nothing: a second later the count is still 1 and the button
		// still reads Follow.
		Screen.tap(lily, "Follow");
		Thread.sleep(1000);
		Screen.settle();
		assertTrue(Screen.lines(lily).containsAll(Arrays.asList("Followers 1", "Follow")));

		AppConfig.loginString = backend.login("tom");
		BaseActivity followed = open(home, "Lily's homepage");
		Screen.tap(followed, "Follow");
		// Following as tom raises the count to 2, and the backend records Lily's user ID 2 in
		// tom's Follows.
		assertTrue(await(() -> Screen.lines(followed).containsAll(Arrays.asList("Followers 2", "In your favorites"))));
		assertEquals("[2]", backend.state().getJSONArray("users").getJSONObject(2).getJSONArray("Follows").toString());
	}

	@Test
	public void unknownUserOrServerDownIsTold() throws Exception {
		// Points the third action on the home's second page at user 99, whom the backend doesn't
		// know.
		backend.state().getJSONObject("homes").getJSONObject("0").getJSONArray("Pages").getJSONObject(1).getJSONArray("Actions")
				.getJSONObject(2).put("ActionParam", "&hpUid=99");
		main home = home(false);
		Screen.tap(home, "Mine");
		Screen.tap(home, "Lily's homepage");
		assertEquals("Notice: No such user: 99 [OK]", alert());

		// With the backend stopped, the same tap reports the app's network-unavailable string.
		backend.stop();
		Screen.press(AlertDialog.BUTTON_POSITIVE);
		Screen.tap(home, "Lily's homepage");
		assertEquals("Notice: " + home.getString(R.string.cAlertNetworkUnavailable) + " [OK]", alert());
	}

	@Test
	public void userInfoOpensItsKindsSettingsAndRefresh() throws Exception {
		main home = home(true);
		Screen.tap(home, "Mine");
		BaseActivity info = open(home, "My info");
		assertEquals("My info", info.titleView.getText().toString());
		assertTrue(Screen.lines(info).containsAll(Arrays.asList("Demo (demo)", "Likes a good deal.", "[Purchases]", "[Favourites]", "[Settings]")));

		Screen.tap(info, "Purchases");
		// Purchases may start more than one activity for result; the loop skips to the one
		// carrying HomePage, which uses request code 60234.
		assertTrue(await(() -> shadowOf(info).peekNextStartedActivity() != null));
		IntentForResult started = shadowOf(info).getNextStartedActivityForResult();
		while (!started.intent.hasExtra("HomePage")) {
			started = shadowOf(info).getNextStartedActivityForResult();
		}
		assertEquals(60234, started.requestCode);
		BaseActivity purchases = Robolectric.buildActivity(BaseActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
		assertEquals("Demo: purchases", purchases.titleView.getText().toString());
		assertTrue(Screen.lines(purchases).contains("Bought a scarf."));
		assertFalse(Screen.lines(purchases).contains("Saved the teapot."));

		Screen.tap(info, "Settings");
		Intent settings = shadowOf(info).getNextStartedActivity();
		assertEquals(OptionListActivity.class.getName(), settings.getComponent().getClassName());
		// The settings list is opened with the account entries shown.
		assertFalse(settings.getBooleanExtra("HideAccount", true));

		// Refresh opens a fresh screen, which reads the changed nickname from the backend.
		backend.state().getJSONArray("users").getJSONObject(0).put("NickName", "Demo Two");
		BaseActivity fresh = open(info, "Refresh");
		assertTrue(Screen.lines(fresh).contains("Demo Two (demo)"));
	}

	@Test
	public void userInfoNeedsALogin() throws Exception {
		main home = home(false);
		Screen.tap(home, "Mine");
		Screen.tap(home, "My info");
		assertEquals("Notice: Please log in first. [OK]", alert());
	}

	@Test
	public void messagesSendAndHideCloseTimes() throws Exception {
		main home = home(true);
		Screen.tap(home, "Mine");
		BaseActivity chat = open(open(home, "Lily's homepage"), "Message");
		assertEquals("Lily", chat.titleView.getText().toString());
		assertTrue(await(() -> Screen.lines(chat).containsAll(Arrays.asList("Lily: Hi! Did the scarf arrive?", "Me: Yes, thank you!",
				"2025-04-01 10:06:00", "Lily: Glad you like it."))));

		EditText input = find(chat.contentLayout, EditText.class);
		input.setText("See you soon");
		Screen.tap(chat, "Send");
		assertTrue(await(() -> Screen.lines(chat).contains("Me: See you soon")));
		// A sent message clears the input.
		assertEquals("", input.getText().toString());
		// Line count after the first send; the second send, within 20 minutes, adds only its
		// message line, no time line.
		int times = Screen.lines(chat).size();
		input.setText("Bye");
		Screen.tap(chat, "Send");
		// Sent within 20 minutes of the last: no time over it.
		assertTrue(await(() -> Screen.lines(chat).contains("Me: Bye")));
		assertEquals(times + 1, Screen.lines(chat).size());

		// A message of spaces is refused and left in the input.
		input.setText("  ");
		Screen.tap(chat, "Send");
		assertEquals("Notice: Write a message first. [OK]", alert());
		assertEquals("  ", input.getText().toString());

		chat.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back ends the chat with result code 60235.
		assertEquals(60235, shadowOf(chat).getResultCode());
	}

	@Test
	public void olderMessagesLoadWhenTheTopShows() throws Exception {
		JSONArray messages = backend.state().getJSONArray("messages");
		for (int i = 0; i < 12; i++) {
			// Twelve messages from Lily (2) to demo (1); the minute is i % 10, so i = 11 gives
			// "10:01".
			messages.put(new JSONObject().put("From", 2).put("To", 1).put("Text", "Note " + i).put("Time", "2025-04-02 10:0" + (i % 10) + ":00"));
		}
		main home = home(true);
		Screen.tap(home, "Mine");
		BaseActivity chat = open(open(home, "Lily's homepage"), "Message");
		ListView list = find(chat.contentLayout, ListView.class);
		// The first load shows 10 rows; scrolling to the top loads older messages, 15 rows in all,
		// and places them above the ones shown.
		assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10));
		assertFalse(Screen.lines(chat).contains("Lily: Note 1"));
		scroll(chat, true);
		assertTrue(await(() -> list.getAdapter().getCount() == 15));
		List<String> lines = Screen.lines(chat);
		assertTrue(lines.indexOf("Lily: Hi! Did the scarf arrive?") < lines.indexOf("Lily: Note 1"));
	}

	@Test
	public void profileShowsItsHtmlAndReloads() throws Exception {
		main home = home(false);
		Screen.tap(home, "Mine");
		BaseActivity profile = open(open(home, "Lily's homepage"), "Profile");
		assertTrue(await(() -> profile.titleView.getText().toString().equals("Lily")));
		assertTrue(html(profile).contains("<h1>Lily</h1><p>Scarves and tea.</p>"));

		// Refresh reads the changed intro from the backend again.
		backend.state().getJSONArray("users").getJSONObject(1).put("Intro", "Now with gloves.");
		Screen.tap(profile, "Refresh");
		assertTrue(await(() -> html(profile).contains("Now with gloves.")));

		// The server gone: Retry or OK (roger); Retry once it is back loads the page.
		backend.stop();
		Screen.tap(profile, "Refresh");
		assertTrue(alert().startsWith("Notice: ") && Screen.dialog().endsWith("[Retry] [OK]"));
		// Reassigned so later steps use the running backend rather than the stopped one.
		backend = Backend.start(profile.getString(R.string.server_url));
		Screen.press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(await(() -> html(profile).contains("Scarves and tea.")));
		backend.stop();
		Screen.tap(profile, "Refresh");
		assertTrue(await(() -> Screen.dialog() != null && Screen.dialog().endsWith("[Retry] [OK]")));
		Screen.press(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(profile.isFinishing());
		// Started again so the test ends with a running backend.
		backend = Backend.start(profile.getString(R.string.server_url));
	}

	@Test
	public void goneProfileIsTold() throws Exception {
		main home = home(false);
		Screen.tap(home, "Mine");
		BaseActivity lily = open(home, "Lily's homepage");
		// Lily's UserID changes after her homepage has loaded, so the profile asks for user 2 and
		// gets "No such user: 2".
		backend.state().getJSONArray("users").getJSONObject(1).put("UserID", 7);
		open(lily, "Profile");
		assertEquals("Notice: No such user: 2 [OK]", alert());
	}

	@Test
	public void postShowsItsRepliesPageByPage() throws Exception {
		BaseActivity news = friendsNews(home(true));
		BaseActivity post = open(news, "Spring is here: new scarves in the shop.");
		assertTrue(await(() -> Screen.lines(post).contains("Lily: Next week.\n2025-04-02 11:30:00")));
		assertEquals("Lily's post", post.titleView.getText().toString());
		assertTrue(html(post).contains("<p>Spring is here: new scarves in the shop.</p>"));
		List<String> lines = Screen.lines(post);
		assertTrue(lines.contains("Tom: Love the blue one.\n2025-04-02 10:00:00") && lines.contains("Lily: Next week.\n2025-04-02 11:30:00"));
		assertFalse(lines.toString().contains("Mine arrived today."));

		ListView replies = find(post.contentLayout, ListView.class);
		// Position 5 is the last row; tapping it loads the remaining reply, and the count settles
		// at 6 with no "More replies" row.
		replies.performItemClick(null, 5, 5);
		assertTrue(await(() -> Screen.lines(post).contains("Demo: Mine arrived today.\n2025-04-03 09:00:00")));
		assertFalse(Screen.lines(post).contains("More replies"));
		assertEquals(6, replies.getAdapter().getCount());
	}

	@Test
	public void gonePostOffersItsActionsButNoRetry() throws Exception {
		BaseActivity news = friendsNews(home(true));
		// With the first entry's ID changed, the post can't be found, and the dialog offers only
		// Friends' news and Cancel.
		backend.state().getJSONArray("dynamics").getJSONObject(0).put("ID", "999");
		BaseActivity post = open(news, "Spring is here: new scarves in the shop.");
		assertTrue(await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("This post is gone.", dialog.getTitle().toString());
		assertEquals(Arrays.asList("Friends' news", "Cancel"), Arrays.asList(dialog.getItems()).stream().map(Object::toString).collect(java.util.stream.Collectors.toList()));
		dialog.clickOnItem(0);
		// The first item starts the friends' news list, marked by its FriendDynamicList extra.
		assertTrue(await(() -> shadowOf(post).peekNextStartedActivity() != null));
		assertTrue(shadowOf(post).getNextStartedActivity().hasExtra("FriendDynamicList"));
	}
}
