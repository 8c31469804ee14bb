/*
 * Robolectric tests of the app's frame against the test backend from BackendTest: the start
 * screen, the side menu and its entries, a refresh that fetches again, page buttons that scroll
 * between pages, the dialogs for a failed status and an unreachable backend, an unknown action
 * type, and the back key's question before leaving. Each test builds a fresh main activity through
 * startMain and reads or taps the screen through the Screen helper, so it sees the backend's state
 * at the moment it starts.
 */
package cn.ralrotra.client3235644;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import cn.ralrotra.client3235644.view.BaseMenuBar;

import host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import unnamed.ActionItem;
import unnamed.ActionLauncher;

@RunWith(RobolectricTestRunner.class)
public class SpineTest extends BackendTest {
	/**
	 * Builds main through create, start and resume, then calls Screen.settle so the first page is
	 * on screen before any assertion reads it.
	 */
	private main startMain() throws Exception {
		main activity = Robolectric.buildActivity(main.class).setup().get();
		Screen.settle();
		return activity;
	}

	/**
	 * The menu button toggles, so open must be the opposite of the current state; the wait passes
	 * only when isOpen and the visibility (VISIBLE when open, GONE when closed) both agree, and
	 * the assertion fails if they never do.
	 */
	private static void toggleMenu(BaseActivity activity, boolean open) throws Exception {
		activity.findViewById(R.id.base_menu_button).performClick();
		final BaseMenuBar menu = (BaseMenuBar) activity.findViewById(R.id.base_menubar);
		assertTrue(Screen.waitFor(() -> menu.isOpen() == open && menu.getVisibility() == (open ? View.VISIBLE : View.GONE)));
	}

	@Test
	public void startShowsHomeTitleMenuAndFirstPage() throws Exception {
		main activity = startMain();
		assertEquals(Arrays.asList("[Menu]", "WeShop", "Featured", "Shop guide", "Closed corner", "[Featured]", "[Mine]", "[Explore]"),
				Screen.lines(activity));
	}

	@Test
	public void menuOpensClosesAndItsEntriesLeadOn() throws Exception {
		main activity = startMain();
		toggleMenu(activity, true);
		assertTrue(Screen.lines(activity).containsAll(Arrays.asList("Home", "Shop guide", "Refresh")));
		toggleMenu(activity, false);

		toggleMenu(activity, true);
		Screen.tap(activity, "Home");
		// Home restarts main with FLAG_ACTIVITY_CLEAR_TOP among its flags, checked by masking
		// rather than comparing the flags whole.
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(main.class.getName(), home.getComponent().getClassName());
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

		// The menu may still be closing after the tap, and toggleMenu(true) would close it instead
		// of opening it, so this waits first.
		Screen.waitFor(() -> !((BaseMenuBar) activity.findViewById(R.id.base_menubar)).isOpen());
		toggleMenu(activity, true);
		Screen.tap(activity, "Shop guide");
		Intent guide = shadowOf(activity).getNextStartedActivity();
		assertEquals(BaseActivity.class.getName(), guide.getComponent().getClassName());
		assertEquals(1, ((ActionItem) guide.getSerializableExtra("ActionItem")).moduleId);
	}

	@Test
	public void menuRefreshReloadsFromTheBackend() throws Exception {
		main activity = startMain();
		// The stored title changes only after start, so the new title can come only from a fresh
		// fetch made by Refresh.
		backend.state().getJSONObject("homes").getJSONObject("0").put("Title", "WeShop today");
		toggleMenu(activity, true);
		Screen.tap(activity, "Refresh");
		Screen.settle();
		assertEquals("WeShop today", activity.titleView.getText().toString());
	}

	@Test
	public void pageButtonsSwitchPages() throws Exception {
		main home = startMain();
		Screen.tap(home, "Shop guide");
		BaseActivity guide = build(BaseActivity.class, shadowOf(home).getNextStartedActivity());
		assertTrue(Screen.lines(guide).containsAll(Arrays.asList("Shop guide", "How to buy", "Back to the start", "[Delivery]")));

		View delivery = Screen.find(guide, "Delivery");
		delivery.performClick();
		// Right after the click the content sits at a negative X and scrolls back to 0, so the
		// first check catches the move and the wait catches its end.
		assertTrue(guide.contentLayout.getScrollX() < 0);
		assertTrue(Screen.waitFor(() -> guide.contentLayout.getScrollX() == 0));
		assertTrue(delivery.isSelected());
		assertTrue(Screen.lines(guide).containsAll(Arrays.asList("Delivery", "Nothing here yet.")));
		assertFalse(Screen.lines(guide).contains("Back to the start"));

		guide.titleView.performClick();
		assertTrue(Screen.waitFor(() -> guide.contentLayout.getScrollX() == 0));
		assertTrue(Screen.lines(guide).contains("Back to the start"));
	}

	@Test
	public void failedStatusShowsTheBackendsMessage() throws Exception {
		main home = startMain();
		Screen.tap(home, "Closed corner");
		build(BaseActivity.class, shadowOf(home).getNextStartedActivity());
		assertEquals("Notice: No such module: 9 [OK]", Screen.dialog());
	}

	@Test
	public void backendDownShowsTheNetworkError() throws Exception {
		// Stopping the backend before start makes the first load fail, so the dialog shows the
		// network-unavailable string.
		backend.stop();
		startMain();
		assertEquals("Notice: " + RuntimeEnvironment.getApplication().getString(R.string.cAlertNetworkUnavailable) + " [OK]",
				Screen.dialog());
	}

	@Test
	public void unknownActionTypeSaysSo() throws Exception {
		main activity = startMain();
		ActionItem item = new ActionItem();
		item.actionType = 4711;
		// An action type with no handler starts nothing and only shows a toast.
		ActionLauncher.launch(activity, item, null);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(activity.getString(R.string.action_unsupported), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backAsksBeforeLeaving() throws Exception {
		main activity = startMain();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The first back is cancelled with the negative button and leaves the activity running;
		// the second is confirmed and finishes it.
		Screen.press(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Screen.press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}
}
